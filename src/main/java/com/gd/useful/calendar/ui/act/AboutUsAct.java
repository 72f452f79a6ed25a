/*
 * About screen that finds its views by id, closes on toolbar navigation, opens PrivacyActivity for
 * the privacy and agreement links with a title string in the Intent, and shows the app's version
 * name.
 */
package com.gd.useful.calendar.ui.act;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.gd.useful.calendar.utils.AbstractBaseActivity;
import com.ads.mediation.AppContextHolder;
import com.ads.mediation.AppUtils;
import com.ads.mediation.ClickUtils;
import com.ads.mediation.StringDecoder;
import com.zendeza.mediation.tt.R;

public class AboutUsAct extends AbstractBaseActivity {


	public Toolbar toolbar;
	public TextView tvVersion;
	public TextView tvPolicy;
	public TextView tvTerms;

	@Override
	public void initViews() {
		// The fields stay null until bindViews fills them, so it must run before any listener is
		// set.
		bindViews();

		// Only the toolbar is null-checked; the three TextViews must exist in activity_about_us or
		// the calls below throw.
		if (toolbar != null) {
			toolbar.setNavigationOnClickListener(view -> finish());
		}
		tvPolicy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ClickUtils.isValidClick()) {
					// Both links open the same PrivacyActivity, and only the title resource
					// differs (user_privacy here, user_agreement below).
					startActivity(new Intent(AboutUsAct.this,
							PrivacyActivity.class)
							.putExtra(StringDecoder.decode(""),
									getString(R.string.user_privacy)).
							putExtra(StringDecoder.decode(""),
									StringDecoder.decode("")));
				}
			}
		});
		tvTerms.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ClickUtils.isValidClick()) {
					startActivity(new Intent(AboutUsAct.this,
							PrivacyActivity.class)
							.putExtra(StringDecoder.decode(""),
									getString(R.string.user_agreement)).
							putExtra(StringDecoder.decode(""),
									StringDecoder.decode("")));
				}
			}
		});
		// The version name is read through AppContextHolder's context, not this activity.
		tvVersion.setText(StringDecoder.decode("") +
				AppUtils.getVersionInfo(AppContextHolder.get()).getVersionName());
	}

	public final void bindViews() {
		toolbar = findViewById(R.id.toolbar);
		tvVersion = findViewById(R.id.tv_app_version);
		tvPolicy = findViewById(R.id.tv_privacy_policy);
		tvTerms = findViewById(R.id.tv_setting_term_service);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_about_us;
	}
}
