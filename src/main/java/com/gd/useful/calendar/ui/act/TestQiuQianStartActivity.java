/*
 * Entry page for drawing a fortune slip. initViews shows the hint text and registers this activity
 * as the click listener for the back and start images, and onClick dispatches on the view id.
 * Start opens TestQiuQianResultActivity, which draws the fortune, on top of this page, while back
 * finishes it.
 */
package com.gd.useful.calendar.ui.act;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gd.useful.calendar.R;
import com.gd.useful.calendar.utils.AbstractBaseActivity;
import com.ads.mediation.StringDecoder;

public class TestQiuQianStartActivity extends AbstractBaseActivity implements View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_test_qiu_qian_start;
    }


    @Override
    public void initData() {
        initViews();
    }

    public final void initViews() {
        ImageView back = findViewById(R.id.btn_back);
        ImageView result = findViewById(R.id.img_start);
        TextView hint = findViewById(R.id.txt_ad);
        hint.setVisibility(View.VISIBLE);
        hint.setText(StringDecoder.decode(""));
        back.setOnClickListener(this);
        result.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from views other than the two registered ones match no case and are ignored.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.img_start:
                Intent intent = new Intent(this, TestQiuQianResultActivity.class);
                startActivity(intent);
                break;
        }
    }
}
