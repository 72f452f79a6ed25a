/*
 * Shows a feedback form with a toolbar and two text fields whose views are bound by
 * FeedBackActivity_ViewBinding. On submit it checks only that the feedback text is not blank,
 * shows a toast, and after a delay replaces it with a second toast and finishes.
 */
package com.gd.useful.calendar.ui.act;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.useful.calendar.R;
import com.gd.useful.calendar.mvpbase.BaseActivity;
import com.mediation.FeedBackView;
import com.ads.mediation.StringDecoder;
import com.ads.mediation.Toast2;
import com.ads.mediation.ToastUtils;

public class FeedBackActivity extends BaseActivity implements FeedBackView {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.fb_text)
    public EditText mFeedbackText;
    @BindView(R.id.wx_text)
    public EditText mWechatText;


    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initViews() {
        setStatusBar(this, false);
        setupToolbar(mToolbar, true);
    }


    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Trimming first means input of only spaces counts as empty, so it shows a toast and
        // returns without scheduling the close.
        if (TextUtils.isEmpty(mFeedbackText.getText().toString().trim())) {
            Toast2.show(StringDecoder.decode(""));
            return;
        }
        showToast(StringDecoder.decode(""));
        // Feedback is only acknowledged locally after a short delay.
        mFeedbackText.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The first toast is dismissed before the second one shows. The delayed task is
                // posted through the EditText, so it runs on the UI thread 1500 ms later and then
                // finishes the activity.
                ToastUtils.dismiss();
                Toast2.show(StringDecoder.decode(""));
                finish();
            }
        }, 1500);
    }
}
