/*
 * Collects a child's name, two parent names and a birth date, then opens
 * ChildrenCharacterResultActivity with one combined text extra. The birth date comes from a
 * bottom-anchored picker dialog whose callback shows the formatted date and stores the
 * AstroUtils.getSign result of that date in birthDate. On submit, validateInput reads the three
 * text inputs into fields and checks them together with the date text. When validation passes, the
 * result screen is started with the message; otherwise a toast is shown and the form stays open.
 */
package com.gd.useful.calendar.ui.act;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.commonlib.AstroUtils;
import com.commonlib.DateHelper;
import com.ads.mediation.DatePickerBuilder;
import com.ads.mediation.DatePickerView;
import com.ads.mediation.StringDecoder;
import com.gd.useful.calendar.R;
import com.gd.useful.calendar.utils.AbstractBaseActivity;

import java.util.Calendar;

public class ChildrenCharacterActivity extends AbstractBaseActivity implements View.OnClickListener {
    public String childName;
    public String fatherName;
    public String motherName;
    /**
     * Holds the value from AstroUtils.getSign for the picked date, not the date text itself; it
     * stays null until the picker callback runs.
     */
    public String birthDate;

    public AppCompatEditText  childNameInput;
    public AppCompatEditText  fatherNameInput;
    public AppCompatEditText  motherNameInput;
    public AppCompatTextView birthDateText;
    public AppCompatImageView submitButton;

    public RelativeLayout birthDateLayout;
    public ImageView closeButton;

    /**
     * Keeps the outcome of the last validateInput call.
     */
    public boolean allFieldsFilled = false;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a Context that is not an Activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ChildrenCharacterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_calculation_form;
    }

    @Override
    public void initView() {

        showTitle();
        bindViews();
        setClickListeners();

    }

    public final void showBirthDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        // Calendar.set only changes the year, month and day here, so the bounds keep the current
        // time of day; the range is 1 Jan 1900 to 31 Dec 2100, and the picker opens on today.
        minDate.set(1900, Calendar.JANUARY, 1);
        maxDate.set(2100, Calendar.DECEMBER, 31);

        // Runs when the picker is confirmed; the shown text is what validateInput later checks,
        // and birthDate is the value that goes into the second part of the message.
        DatePickerBuilder pickerBuilder = new DatePickerBuilder(this, (date, v) -> {
            birthDateText.setText(DateHelper.format(date, StringDecoder.decode("")));
            birthDate = AstroUtils.getSign(DateHelper.getYear(date)
                    ,DateHelper.getMonth(date)
                    ,DateHelper.getDay(date));
            Log.i(StringDecoder.decode(""), StringDecoder.decode("")+birthDate);
        });

        // Turns on the first four of the six picker columns and turns off the last two.
        pickerBuilder.setType(new boolean[]{true, true, true, true, false, false});
        pickerBuilder.setCancelText(StringDecoder.decode(""));
        pickerBuilder.setSubmitText(StringDecoder.decode(""));
        pickerBuilder.setContentTextSize(24);
        pickerBuilder.setTitleSize(24);
        pickerBuilder.setOutSideCancelable(true);
        pickerBuilder.setCyclic(true);
        pickerBuilder.setSubmitColor(Color.BLUE);
        pickerBuilder.setCancelColor(Color.BLUE);
        pickerBuilder.setTitleBgColor(Color.WHITE);
        pickerBuilder.setBgColor(Color.GRAY);
        pickerBuilder.setDividerColor(Color.WHITE);
        pickerBuilder.setDate(selectedDate);
        pickerBuilder.setRangeDate(minDate, maxDate);
        pickerBuilder.setLabels(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        pickerBuilder.setCenterLabel(false);
        pickerBuilder.setDialog(true);
        DatePickerView timeDialog = pickerBuilder.build();
        // The dialog can be null, so the layout and window changes are applied only when it
        // exists; then the container stretches full width with no side margins and sits at the
        // bottom.
        Dialog dialog = timeDialog.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timeDialog.getDialogContainerLayout().setLayoutParams(params);
            // The window gravity is set in addition to the container's layout params so the whole
            // dialog slides in at the bottom of the screen.
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.my_pickerview_dialogWindowAnim);
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
        timeDialog.show();
    }

    public final void showTitle() {
        TextView titleTextView = findViewById(R.id.tvResultTitle);
        titleTextView.setVisibility(View.VISIBLE);
        titleTextView.setText(StringDecoder.decode(""));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSubmitForm:
                if (validateInput()) {
                    // The first part carries the displayed date text followed by a blank line, and
                    // the second part carries birthDate; motherName is validated but not included
                    // in either part.
                    String[] msgContents = new String[]{
                            childName + fatherName + StringDecoder.decode("") +birthDateText.getText() + "\n\n",
                            childName + fatherName + StringDecoder.decode("") + birthDate
                    };
                    Intent activityIntentWithExtra = new Intent(this, ChildrenCharacterResultActivity.class);
                    // Both parts are joined into a single string under one extra key, so the
                    // result screen receives one text.
                    activityIntentWithExtra.putExtra(StringDecoder.decode(""), msgContents[0]+msgContents[1]);
                    startActivity(activityIntentWithExtra);
                } else {
                    // The toast only reports the failure; the inputs keep their text, except a
                    // rejected mother name, which validateInput clears.
                    Toast.makeText(getApplicationContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ivCloseTool:
                finish();
                break;
            case R.id.rlBirthDateForm:
                showBirthDatePicker();
                break;
        }
    }


    public final void bindViews() {

        closeButton = findViewById(R.id.ivCloseTool);
        birthDateLayout = findViewById(R.id.rlBirthDateForm);
        childNameInput = findViewById(R.id.etInputChildName);
        fatherNameInput = findViewById(R.id.etInputParentName1);
        motherNameInput = findViewById(R.id.etInputParentName2);
        birthDateText = findViewById(R.id.tvSetBirthDate);
        submitButton = findViewById(R.id.ivSubmitForm);
    }

    /**
     * Must run after bindViews; each click is routed through the single onClick switch by view id.
     */
    public final void setClickListeners() {
        closeButton.setOnClickListener(this);
        birthDateLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    public final boolean validateInput() {
        // The birth date counts as set only when the displayed text differs from the decoded
        // placeholder, which the picker callback replaces.
        boolean hasBirthDate = !StringDecoder.decode("").contentEquals(birthDateText.getText());
        // The inputs are copied into fields even when validation fails, and onClick then uses
        // these copies to build the message.
        childName = childNameInput.getText().toString();
        fatherName = fatherNameInput.getText().toString();
        motherName = motherNameInput.getText().toString();
        // only one of the two accepted values is kept
        if (!StringDecoder.decode("").equals(motherName) && !StringDecoder.decode("").equals(motherName)) {
            motherNameInput.setText("");
            motherName = null;
        }
        // All four conditions must hold; for example, a filled form with no date picked still
        // returns false because hasBirthDate is false.
        allFieldsFilled = !TextUtils.isEmpty(childName) && !TextUtils.isEmpty(fatherName) && !TextUtils.isEmpty(motherName) && hasBirthDate;
        return allFieldsFilled;
    }
}
