/*
 * Shows the answer page of a daily quiz. It loads a JSON array from an asset, picks the entry at
 * the position passed as an int extra on the launching Intent, and fills four title and four
 * content text views from that entry's string fields. initData runs showHint first and then
 * loadResult. The back arrow closes the page, while the share icon opens MainActivity and closes
 * this one.
 */
package com.gd.useful.calendar.ui.act;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gd.useful.calendar.R;
import com.gd.useful.calendar.utils.AbstractBaseActivity;
import com.common.JsonAssetLoader;
import com.ads.mediation.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EverydayTestResultActivity extends AbstractBaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_everyday_test_result;
    }

    public final void showHint() {
        TextView hint = findViewById(R.id.txt_ad);
        hint.setVisibility(View.VISIBLE);
        hint.setText(StringDecoder.decode(""));
    }

    @Override
    public void initData() {

        showHint();
        loadResult();
    }

    /**
     * All eight TextViews are looked up before parsing, so the try block only assigns text. If the
     * asset is malformed, the index is past the end of the array, or a key is missing, the
     * JSONException is caught and logged, and the views not yet filled keep their layout text.
     */
    public final void loadResult() {
        TextView tvTitle1 = findViewById(R.id.tv_title_1);
        TextView tvTitle2 = findViewById(R.id.tv_title_2);
        TextView tvTitle3 = findViewById(R.id.tv_title_3);
        TextView tvTitle4 = findViewById(R.id.tv_title_4);
        TextView tvContent1 = findViewById(R.id.tv_content_1);
        TextView tvContent2 = findViewById(R.id.tv_content_2);
        TextView tvContent3 = findViewById(R.id.tv_content_3);
        TextView tvContent4 = findViewById(R.id.tv_content_4);
        String json = JsonAssetLoader.load(StringDecoder.decode(""));
        // Without the extra the index defaults to 0, so the first array entry is shown. An extra
        // of 5, for example, selects jsonArray.getJSONObject(5).
        int randomIndex = getIntent().getIntExtra(StringDecoder.decode(""), 0);
        try {
            JSONArray jsonArray = new JSONArray(json);
            JSONObject jsonObject = jsonArray.getJSONObject(randomIndex);
            tvTitle1.setText(jsonObject.getString(StringDecoder.decode("")));
            tvTitle2.setText(jsonObject.getString(StringDecoder.decode("")));
            tvTitle3.setText(jsonObject.getString(StringDecoder.decode("")));
            tvTitle4.setText(jsonObject.getString(StringDecoder.decode("")));
            tvContent1.setText(jsonObject.getString(StringDecoder.decode("")));
            tvContent2.setText(jsonObject.getString(StringDecoder.decode("")));
            tvContent3.setText(jsonObject.getString(StringDecoder.decode("")));
            tvContent4.setText(jsonObject.getString(StringDecoder.decode("")));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ImageView back = findViewById(R.id.btn_back);
        ImageView share = findViewById(R.id.img_share);

        back.setOnClickListener(v -> {
            finish();
        });
        // Finishing after starting MainActivity removes this page from the back stack, so Back
        // from MainActivity does not return here.
        share.setOnClickListener(v -> {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        });
    }
}
