/*
 * Shows a randomly drawn fortune slip. loadFortune picks one entry from a JSON asset, writes two
 * of its fields into plain TextViews and hands four more to CalendarPrintTextView widgets,
 * starting each one's print. The four print views are kept as fields so that onPause can stop them
 * and onResume can start them again. initData runs setupHeader, which sets up the back button and
 * the hint text view, and then loadFortune.
 */
package com.gd.useful.calendar.ui.act;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gd.useful.calendar.R;
import com.gd.useful.calendar.ui.view.CalendarPrintTextView;
import com.gd.useful.calendar.utils.AbstractBaseActivity;
import com.common.JsonAssetLoader;
import com.ads.mediation.StringDecoder;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestQiuQianResultActivity extends AbstractBaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_test_qiu_qian_result;
    }

    /**
     * These fields are null until loadFortune looks them up, which is why onResume checks each one
     * before starting it.
     */
    public CalendarPrintTextView firstPrintView, secondPrintView, thirdPrintView, fourthPrintView;

    /**
     * Each print view is stopped before the activity pauses, and onResume starts them again.
     */
    @Override
    public void onPause() {
        firstPrintView.stopPrint();
        thirdPrintView.stopPrint();
        fourthPrintView.stopPrint();
        secondPrintView.stopPrint();
        super.onPause();
    }

    @Override
    public void onResume() {
        if (firstPrintView != null) {
            firstPrintView.startPrint();

        }
        if (thirdPrintView != null) {
            thirdPrintView.startPrint();

        }
        if (fourthPrintView != null) {
            fourthPrintView.startPrint();

        }

        if (secondPrintView != null) {
            secondPrintView.startPrint();

        }
        super.onResume();
    }

    public final void setupHeader() {
        ImageView back = findViewById(R.id.btn_back);
        back.setOnClickListener(v -> {
            finish();
        });

        TextView hint = findViewById(R.id.txt_ad);
        hint.setVisibility(View.VISIBLE);
        hint.setText(StringDecoder.decode(""));
    }

    @Override
    public void initData() {

        setupHeader();
        loadFortune();
    }

    public final void loadFortune() {
        // Home opens MainActivity on top without finishing this page, so Back from MainActivity
        // returns to this fortune.
        View home = findViewById(R.id.back_home);
        home.setOnClickListener(v -> {
            Intent intent = new Intent(TestQiuQianResultActivity.this, MainActivity.class);
            startActivity(intent);
        });
        TextView tvPart1 = findViewById(R.id.tv_part_1);
        TextView tvPart2 = findViewById(R.id.tv_part_2);
        firstPrintView = findViewById(R.id.txt_parse_1_part_1);
        secondPrintView = findViewById(R.id.txt_parse_2_part_2);
        thirdPrintView = findViewById(R.id.txt_parse_1_part_3);
        fourthPrintView = findViewById(R.id.txt_parse_1_part_4);
        String json = JsonAssetLoader.load(StringDecoder.decode(""));
        try {
            JSONArray jsonArray = new JSONArray(json);
            Random random = new Random();
            // nextInt(100) draws an index from 0 to 99, so each visit can show a different entry.
            // The asset needs at least 100 entries, because an index past the end throws before
            // any text is set and the catch only logs it.
            JSONObject jsonObject = jsonArray.getJSONObject(random.nextInt(100));
            tvPart1.setText(jsonObject.getString(StringDecoder.decode("")));
            tvPart2.setText(jsonObject.getString(StringDecoder.decode("")));
            // For each print view, setPrintText is called before startPrint, so the view prints
            // the text of the slip that was just drawn.
            firstPrintView.setPrintText(jsonObject.getString(StringDecoder.decode("")));
            firstPrintView.startPrint();

            secondPrintView.setPrintText(jsonObject.getString(StringDecoder.decode("")));
            secondPrintView.startPrint();

            thirdPrintView.setPrintText(jsonObject.getString(StringDecoder.decode("")));
            thirdPrintView.startPrint();

            fourthPrintView.setPrintText(jsonObject.getString(StringDecoder.decode("")));
            fourthPrintView.startPrint();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
