/*
 * Lists five feng shui topics. Each onTClick handler maps its topic to a type index from 0 to 4,
 * and openResult starts HomeFengShuiResultActivity with that index as an int extra. The back image
 * only finishes the page.
 */
package com.gd.useful.calendar.ui.act;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gd.useful.calendar.R;
import com.gd.useful.calendar.utils.AbstractBaseActivity;
import com.ads.mediation.StringDecoder;

public class HomeFengShuiActivity extends AbstractBaseActivity {
    public static void start(Context context){
        Intent intent = new Intent(context, HomeFengShuiActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_home_feng_shui;
    }

    public void onTClick1(View v){
        openResult(0);

    }
    public void onTClick2(View v){
        openResult(1);
    }
    public void onTClick3(View v){
        openResult(2);
    }
    public void onTClick4(View v){
        openResult(3);
    }

    public void onTClick5(View v){
        openResult(4);
    }
    @Override
    public void initData() {
        findViewById(R.id.img_back).setOnClickListener(view -> {
            finish();
        });
    }

    /**
     * This extra key literal must match the one HomeFengShuiResultActivity reads. With a different
     * key, the result page falls back to type 0.
     */
    public final void openResult(int type) {
        Intent intent = new Intent(this, HomeFengShuiResultActivity.class);
        intent.putExtra(StringDecoder.decode("CgMIDA=="),type);
        startActivity(intent);
    }
}
