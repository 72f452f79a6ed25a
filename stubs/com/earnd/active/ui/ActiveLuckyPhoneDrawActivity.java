// Stand-in for the earn SDK's lucky-draw screen (a phone as the prize). Its campaign server can't be reached, so
// the screen shows the tip of the lucky-draw config it is started with (JSON; LuckyDraw's default tip without one).
package com.earnd.active.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ads.mediation.LuckyDraw;
import com.google.gson.Gson;

public class ActiveLuckyPhoneDrawActivity extends Activity {

    private static final String EXTRA_CONFIG = "config";

    public static void launch(Context context, String config) {
        context.startActivity(new Intent(context, ActiveLuckyPhoneDrawActivity.class).putExtra(EXTRA_CONFIG, config)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LuckyDraw config = new Gson().fromJson(getIntent().getStringExtra(EXTRA_CONFIG), LuckyDraw.class);
        TextView tip = new TextView(this);
        tip.setText(LuckyDraw.LuckyDrawHelper.getActiveTip(config));
        setContentView(tip);
    }
}
