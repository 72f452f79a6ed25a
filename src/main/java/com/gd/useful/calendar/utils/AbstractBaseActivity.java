/*
 * onCreate sets the layout before any hook runs, so the hooks can find their views. The four hooks
 * always run in the order listed, and each default does nothing.
 */
package com.gd.useful.calendar.utils;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's plain screens: shows {@link #getLayoutId()} and then runs the set-up hooks. The screens
 * override one hook each, under one of four names, so every hook is called.
 */
public abstract class AbstractBaseActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // A screen that overrides more than one hook gets them in this order, each after the one
        // before it returns.
        initViews();
        initView();
        initData();
        initialize();
    }

    public void initViews() {
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initialize() {
    }
}
