/*
 * Shows one feng shui article as a vertical list. loadItems reads the type index sent by
 * HomeFengShuiActivity, sets the page title and appends heading-and-body string pairs for that
 * type to items, the list handed to the FengShuiAdapter. initData wires the views and buttons
 * right away but posts loadItems to the main thread, so the RecyclerView and adapter exist before
 * any item is added. The home button closes this page and opens MainActivity, while the back
 * button only closes it.
 */
package com.gd.useful.calendar.ui.act;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gd.useful.calendar.R;
import com.gd.useful.calendar.bean.FengShuiBean;
import com.gd.useful.calendar.utils.AbstractBaseActivity;
import com.common.FengShuiAdapter;
import com.ads.mediation.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class HomeFengShuiResultActivity extends AbstractBaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_home_feng_shui_result;
    }

    /**
     * Assigned in initData before loadItems is posted, because loadItems writes the title through
     * it.
     */
    public TextView titleView;

    /**
     * This same list object is passed to the adapter in initData, and loadItems only appends to
     * it. Assigning a new list here later would leave the adapter holding the old one.
     */
    public List<FengShuiBean> items = new ArrayList<>();
    public RecyclerView recyclerView;
    public FengShuiAdapter adapter;
    public ImageView backButton;
    public ImageView homeButton;

    @Override
    public void initData() {
        titleView = findViewById(R.id.tv_title);
        // Posting defers loadItems until after initData returns, by which time recyclerView and
        // adapter have been set up below.
        Handler handler = new Handler();
        handler.post(() -> {
            loadItems();
        });

        backButton = findViewById(R.id.img_back);
        homeButton = findViewById(R.id.btn_home);
        // This page is finished and MainActivity is started, so Back from MainActivity does not
        // come back to this article.
        homeButton.setOnClickListener((view) -> {
            finish();

            Intent intent = new Intent(HomeFengShuiResultActivity.this, MainActivity.class);
            startActivity(intent);
        });
        backButton.setOnClickListener((view) -> {
            finish();
        });

        recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FengShuiAdapter(items);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Holds the article index last read from the Intent. It stays 0 until loadItems runs.
     */
    public int type = 0;

    public final void loadItems() {
        // A missing extra yields 0, which shows the first article. A value outside 0 to 4 matches
        // no case, so the title keeps its layout text and no item is added.
        type = getIntent().getIntExtra(StringDecoder.decode("CgMIDA=="), 0);
        switch (type) {
            case 0:
                titleView.setText(getString(R.string.feng_shui_0_title));
                // An empty first argument marks an entry with no heading. Type 0 has only such
                // entries: an intro followed by nine paragraphs, ten list entries in all.
                items.add(new FengShuiBean("", getString(R.string.feng_shui_0_intro)));
                items.add(new FengShuiBean("", getString(R.string.feng_shui_0_content_1)));
                items.add(new FengShuiBean("", getString(R.string.feng_shui_0_content_2)));
                items.add(new FengShuiBean("", getString(R.string.feng_shui_0_content_3)));
                items.add(new FengShuiBean("", getString(R.string.feng_shui_0_content_4)));
                items.add(new FengShuiBean("", getString(R.string.feng_shui_0_content_5)));
                items.add(new FengShuiBean("", getString(R.string.feng_shui_0_content_6)));
                items.add(new FengShuiBean("", getString(R.string.feng_shui_0_content_7)));
                items.add(new FengShuiBean("", getString(R.string.feng_shui_0_content_8)));
                items.add(new FengShuiBean("", getString(R.string.feng_shui_0_content_9)));
                break;
            case 1:
                titleView.setText(getString(R.string.feng_shui_1_title));
                // Type 1 has no intro, only five heading-and-body pairs in string resource order.
                items.add(new FengShuiBean(
                        getString(R.string.feng_shui_1_heading_1)
                        , getString(R.string.feng_shui_1_content_1)));
                items.add(new FengShuiBean(
                        getString(R.string.feng_shui_1_heading_2)
                        , getString(R.string.feng_shui_1_content_2)));
                items.add(new FengShuiBean(
                        getString(R.string.feng_shui_1_heading_3)
                        , getString(R.string.feng_shui_1_content_3)));
                items.add(new FengShuiBean(
                        getString(R.string.feng_shui_1_heading_4)
                        , getString(R.string.feng_shui_1_content_4)));
                items.add(new FengShuiBean(
                        getString(R.string.feng_shui_1_heading_5)
                        , getString(R.string.feng_shui_1_content_5)));
                break;
            case 2:
                titleView.setText(getString(R.string.feng_shui_2_title));
                // Types 2, 3 and 4 each start with an untitled intro before their headed sections.
                // Type 2 has four sections, giving five entries.
                items.add(new FengShuiBean("", getString(R.string.feng_shui_2_intro)));
                items.add(new FengShuiBean(
                        getString(R.string.feng_shui_2_heading_1)
                        , getString(R.string.feng_shui_2_content_1)));
                items.add(new FengShuiBean(
                        getString(R.string.feng_shui_2_heading_2)
                        , getString(R.string.feng_shui_2_content_2)));
                items.add(new FengShuiBean(
                        getString(R.string.feng_shui_2_heading_3)
                        , getString(R.string.feng_shui_2_content_3)));
                items.add(new FengShuiBean(
                        getString(R.string.feng_shui_2_heading_4)
                        , getString(R.string.feng_shui_2_content_4)));
                break;
            case 3:
                titleView.setText(getString(R.string.feng_shui_3_title));
                // Type 3 has an intro, four headed sections and an untitled ending as the last
                // entry, six entries in all.
                items.add(new FengShuiBean("", getString(R.string.feng_shui_3_intro)));
                items.add(new FengShuiBean(
                        getString(R.string.feng_shui_3_heading_1)
                        , getString(R.string.feng_shui_3_content_1)));
                items.add(new FengShuiBean(
                        getString(R.string.feng_shui_3_heading_2)
                        , getString(R.string.feng_shui_3_content_2)));
                items.add(new FengShuiBean(
                        getString(R.string.feng_shui_3_heading_3)
                        , getString(R.string.feng_shui_3_content_3)));
                items.add(new FengShuiBean(
                        getString(R.string.feng_shui_3_heading_4)
                        , getString(R.string.feng_shui_3_content_4)));
                items.add(new FengShuiBean("", getString(R.string.feng_shui_3_ending)));

                break;
            case 4:
                titleView.setText(getString(R.string.feng_shui_4_title));
                // Type 4 has an intro, five headed sections and an untitled ending, giving seven
                // list entries.
                items.add(new FengShuiBean("", getString(R.string.feng_shui_4_intro)));
                items.add(new FengShuiBean(
                        getString(R.string.feng_shui_4_heading_1)
                        , getString(R.string.feng_shui_4_content_1)));
                items.add(new FengShuiBean(
                        getString(R.string.feng_shui_4_heading_2)
                        , getString(R.string.feng_shui_4_content_2)));
                items.add(new FengShuiBean(
                        getString(R.string.feng_shui_4_heading_3)
                        , getString(R.string.feng_shui_4_content_3)));
                items.add(new FengShuiBean(
                        getString(R.string.feng_shui_4_heading_4)
                        , getString(R.string.feng_shui_4_content_4)));
                items.add(new FengShuiBean(
                        getString(R.string.feng_shui_4_heading_5)
                        , getString(R.string.feng_shui_4_content_5)));
                items.add(new FengShuiBean("", getString(R.string.feng_shui_4_ending)));

                break;

        }
    }

}
