/*
 * Shows a result screen that displays a string passed in the launching intent and prints one
 * randomly chosen option string in a print-style text view. initialize runs four steps in order:
 * read the intent extra, show the title, look up the views, then fill them and start printing.
 * onPause stops the printing and onRestart starts it again. The back button closes the screen, and
 * the home button opens MainActivity with an extra.
 */
package com.gd.useful.calendar.ui.act;

import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gd.useful.calendar.R;
import com.gd.useful.calendar.ui.view.CalendarPrintTextView;
import com.gd.useful.calendar.utils.AbstractBaseActivity;
import com.ads.mediation.StringDecoder;

import java.util.Random;

public class ChildrenCharacterResultActivity extends AbstractBaseActivity implements View.OnClickListener {

    public ImageView backButton;
    public AppCompatImageView homeButton;

    public AppCompatTextView resultText;
    public CalendarPrintTextView printTextView;

    public String intentValue;
    public String option1 = StringDecoder.decode("");
    public String option2 = StringDecoder.decode("");
    public String option3 = StringDecoder.decode("");
    public String option4 = StringDecoder.decode("");
    public String option5 = StringDecoder.decode("");

    @Override
    public void initialize() {
        // Reading the extra first sets intentValue before setupContent shows it; setupContent must
        // also follow findViews, because the view fields stay null until then.
        readIntentExtra();
        showEmptyMessage();
        findViews();
        setupContent();
    }

    public final void setupContent() {
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);

        // If the intent had no such extra, intentValue is null and the text view shows empty text.
        resultText.setText(intentValue);
        printTextView.setPrintText(pickRandomOption());
        // Printing starts after the text is set, so the view animates the chosen option.
        printTextView.startPrint();
    }

    public final void findViews() {
        backButton = findViewById(R.id.backButton);
        homeButton = findViewById(R.id.homeImageButton);

        resultText = findViewById(R.id.resultText);
        printTextView = findViewById(R.id.printTextView);
    }

    public final void readIntentExtra() {
        intentValue = getIntent().getStringExtra(StringDecoder.decode(""));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_children_character_result;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backButton:
                // Closes only this activity, returning to the screen beneath it on the back stack.
                finish();
                break;

            case R.id.homeImageButton:
                Intent intent = new Intent(ChildrenCharacterResultActivity.this, MainActivity.class);
                intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onPause() {
        // Printing stops while the screen is not in the foreground.
        printTextView.stopPrint();
        super.onPause();
    }

    @Override
    public void onRestart() {
        // Printing resumes when the stopped activity comes back.
        if (printTextView != null) printTextView.startPrint();
        super.onRestart();
    }

    public final void showEmptyMessage() {
        // Looks the title view up itself, because it runs before findViews.
        TextView titleText = findViewById(R.id.titleText);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(StringDecoder.decode(""));
    }

    // Picks one of the options at index 1 to 4; the first option is never chosen.
    public final String pickRandomOption() {
        String[] options = new String[]{option1, option2, option3, option4, option5};
        // nextInt(4) gives 0 to 3, so adding 1 turns a draw of 0 into options[1] (option2) and a
        // draw of 3 into options[4] (option5).
        int optionIndex = new Random().nextInt(4) + 1;
        Log.i(StringDecoder.decode(""), StringDecoder.decode("") + optionIndex);
        return options[optionIndex];
    }
}
