/*
 * Starts the daily quiz. It draws a random question index, fills two titles and four question
 * lines from that entry of a JSON asset, and puts the index into an int extra when the result
 * button opens EverydayTestResultActivity. The index lives in the randomIndex field, which is
 * written before both the posted loader and the click listener read it, so the question shown and
 * the index sent match. The static start helper lets code outside an activity launch the page.
 */
package com.gd.useful.calendar.ui.act;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gd.useful.calendar.R;
import com.gd.useful.calendar.utils.AbstractBaseActivity;
import com.common.JsonAssetLoader;
import com.ads.mediation.StringDecoder;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class EverydayTestStartActivity extends AbstractBaseActivity {
    /**
     * FLAG_ACTIVITY_NEW_TASK is set so that a non-Activity Context, such as an application or
     * service context, can start this activity.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, EverydayTestStartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_everyday_test_start;
    }
    public final void showHint() {
        TextView hint = findViewById(R.id.txt_ad);
        hint.setVisibility(View.VISIBLE);
        hint.setText(StringDecoder.decode(""));
    }
    @Override
    public void initData() {

        showHint();
        loadRandomQuestion();
    }
    /**
     * Set once per loadRandomQuestion call, then read later by the posted loader and by the result
     * button's listener.
     */
    public int randomIndex;

    public final void loadRandomQuestion() {
        TextView tvTitle1 = findViewById(R.id.tv_start_title_1);
        TextView tvTitle2 = findViewById(R.id.tv_start_title_2);
        TextView tvQuestion1 = findViewById(R.id.tv_question_1);
        TextView tvQuestion2 = findViewById(R.id.tv_question_2);
        TextView tvQuestion3 = findViewById(R.id.tv_question_3);
        TextView tvQuestion4 = findViewById(R.id.tv_question_4);

        Random random = new Random();
        // nextInt(9) yields 0 through 8, so the question asset needs at least nine entries. A
        // shorter array makes getJSONObject throw, and the catch below only logs the exception.
        randomIndex = random.nextInt(9);
        // A Handler built without a Looper binds to the current thread, here the main thread. The
        // loader therefore runs on it after initData returns and can update the TextViews
        // directly.
        Handler handler = new Handler();
        handler.post(() -> {
            String json = JsonAssetLoader.load(StringDecoder.decode(""));
            try {
                JSONArray jsonArray = new JSONArray(json);
                JSONObject jsonObject = jsonArray.getJSONObject(randomIndex);
                tvTitle1.setText(jsonObject.getString(StringDecoder.decode("")));
                tvTitle2.setText(jsonObject.getString(StringDecoder.decode("")));
                tvQuestion1.setText(jsonObject.getString(StringDecoder.decode("")));
                tvQuestion2.setText(jsonObject.getString(StringDecoder.decode("")));
                tvQuestion3.setText(jsonObject.getString(StringDecoder.decode("")));
                tvQuestion4.setText(jsonObject.getString(StringDecoder.decode("")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        ImageView back = findViewById(R.id.btn_back);
        ImageView resultButton = findViewById(R.id.tv_test);

        back.setOnClickListener(v -> {
            finish();
        });
        // The result page opens on top of this one without finishing it, so Back from the result
        // returns to the same question.
        resultButton.setOnClickListener(v -> {
            Intent intent = new Intent(this,EverydayTestResultActivity.class);
            intent.putExtra(StringDecoder.decode(""), randomIndex);
            startActivity(intent);
        });
    }
}
