/*
 * When run, makes the given fragment's view visible and attaches a FragmentClickListener built
 * from that fragment to it.
 */
package com.ads.mediation;

import android.view.View;

import com.mobi.otk.lker.ui.LockerFragment2;

public class LockerViewInitializer implements Runnable {
    public final LockerFragment2 fragment;


    @Override
    public void run() {
        fragment.view.setVisibility(View.VISIBLE);
        fragment.view.setOnClickListener(new FragmentClickListener(fragment));
    }

    public LockerViewInitializer(LockerFragment2 fragment) {
        this.fragment = fragment;
    }
}
