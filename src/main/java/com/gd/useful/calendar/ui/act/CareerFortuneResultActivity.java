/*
 * Shows a career fortune result screen: a title is set, the views are bound, and then one random
 * index from 0 to 11 selects an entry from two parallel 12-entry lists. One entry goes straight
 * into the result text view, and the matching entry is typed out by the print text view. The three
 * setup steps in initView must run in order, because setupViews uses the fields that bindViews
 * fills. The print animation is stopped in onPause and started again in onRestart.
 */
package com.gd.useful.calendar.ui.act;

import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ads.mediation.StringDecoder;
import com.gd.useful.calendar.R;
import com.gd.useful.calendar.ui.view.CalendarPrintTextView;
import com.gd.useful.calendar.utils.AbstractBaseActivity;

import java.util.Random;

public class CareerFortuneResultActivity extends AbstractBaseActivity implements View.OnClickListener {
    public AppCompatTextView resultTextView;
    public CalendarPrintTextView printTextView;
    public ImageView closeButton;
    public AppCompatImageView homeButton;
    /**
     * Set once per setupViews call and shared by pickRandomFortune and currentFortune, so both
     * return the entry at the same position.
     */
    public int randomIndex;


    /**
     * These twelve fields are read, in this order, by currentFortune; fortuneText01 is index 0 and
     * fortuneText12 is index 11.
     */
    public String fortuneText01 = StringDecoder.decode("");
    public String fortuneText02 = StringDecoder.decode("");
    public String fortuneText03 = StringDecoder.decode("");
    public String fortuneText04 = StringDecoder.decode("");
    public String fortuneText05 = StringDecoder.decode("");
    public String fortuneText06 = StringDecoder.decode("");
    public String fortuneText07 = StringDecoder.decode("");
    public String fortuneText08 = StringDecoder.decode("");
    public String fortuneText09 = StringDecoder.decode("");
    public String fortuneText10 = StringDecoder.decode("");
    public String fortuneText11 = StringDecoder.decode("");
    public String fortuneText12 = StringDecoder.decode("");

    @Override
    public int getLayoutId() {
        return R.layout.a_result;
    }

    @Override
    public void initView() {

        // showResultText runs first, so its title text is later replaced by setupViews, which
        // writes to the same tvResultTitle view through resultTextView.
        showResultText();
        bindViews();
        setupViews();

    }

    public final void setupViews() {
        Random random = new Random();
        // index into the 12-entry fortune arrays
        int minRand = 0;
        int maxRand = 12;
        // nextInt(12) yields 0 to 11, which are exactly the valid indexes of both arrays; for
        // example, a draw of 7 selects fortuneText08.
        randomIndex = minRand + random.nextInt(maxRand);


        closeButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        // The index must be drawn before these two calls, since both read randomIndex.
        resultTextView.setText(pickRandomFortune());
        printTextView.setPrintText(currentFortune());
        printTextView.startPrint();

    }

    public final void bindViews() {
        closeButton = findViewById(R.id.ivCloseTool);
        homeButton = findViewById(R.id.ivReturnToHome);
        resultTextView = findViewById(R.id.tvResultTitle);
        printTextView = findViewById(R.id.tvCalendarPrintTextView);
    }

    /**
     * Looks up tvResultTitle directly because bindViews has not run yet; it is the same view that
     * resultTextView later points to.
     */
    public final void showResultText() {
        TextView titleTextView = findViewById(R.id.tvResultTitle);
        titleTextView.setVisibility(View.VISIBLE);
        titleTextView.setText(StringDecoder.decode(""));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCloseTool:
                finish();
                break;
            case R.id.ivReturnToHome:
                // Opens MainActivity with one extra and does not call finish, so this screen is
                // not closed by this branch.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onPause() {
        // Stops the typing animation while the screen is not in the foreground; printTextView must
        // already be bound when this runs.
        printTextView.stopPrint();
        super.onPause();
    }

    @Override
    public void onRestart() {
        // The null check keeps a restart from failing if the print view was never bound.
        if (printTextView != null) {
            printTextView.startPrint();
        }
        super.onRestart();
    }

    /**
     * Rebuilds the 12-entry array on every call and logs the chosen index before returning the
     * entry at randomIndex.
     */
    public final String pickRandomFortune() {
        String[] fortuneStrings = new String[]{StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
        };
        Log.i(StringDecoder.decode(""), StringDecoder.decode("") + randomIndex);
        return fortuneStrings[randomIndex];
    }

    public final String currentFortune() {
        // Uses the same indexing as pickRandomFortune, so the two texts shown always come from the
        // same position.
        String[] fortuneStrings = new String[]{fortuneText01,
                fortuneText02,
                fortuneText03,
                fortuneText04,
                fortuneText05,
                fortuneText06,
                fortuneText07,
                fortuneText08,
                fortuneText09,
                fortuneText10,
                fortuneText11,
                fortuneText12,
        };
        Log.i(StringDecoder.decode(""), StringDecoder.decode("") + randomIndex);
        return fortuneStrings[randomIndex];
    }
}
