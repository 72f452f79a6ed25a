package com.taldera.otk.gtc.ui.anim;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.print.pdfx.AdHelper;
import android.print.pdfx.AdLoadListener;
import android.print.pdfx.AdManagerListener;
import android.print.pdfx.AdReporter;
import android.print.pdfx.AppItem;
import android.print.pdfx.CleanStats;
import android.print.pdfx.DisplayUtil;
import android.print.pdfx.StringResolver;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.android.mobi.R;
import com.common.ActivityState;
import com.common.AdConfig;
import com.common.AdLoader;
import com.common.App;
import com.common.ConfigSource;
import com.mediation.ConfigStore;
import com.ads.mediation.Logger;
import com.common.NullChecks;
import com.common.PrefsUtil;
import com.ads.mediation.StringDecoder;
import com.taldera.otk.gtc.ui.base.BaseFunctionActivity;
import com.taldera.otk.gtc.ui.battery.BatteryActivity;
import com.taldera.otk.gtc.ui.view.FunctionFinishView2;
import com.taldera.otk.gtc.ui.view.RoundImageView2;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CleanAnimActivity extends BaseFunctionActivity {
    public List<AppItem> appList = BatteryActivity.Companion.getAppList();

    public Timer animTimer;
    public int imageIndex = 0;
    public int animType;
    public int coolValue;
    public int resultCount;

    public LottieAnimationView lottieView;
    public RoundImageView2 appIcon;
    public TextView tipText;
    public FunctionFinishView2 finishView;
    public Toolbar toolbar;

    public boolean finished = false;

    public boolean actionDone = false;
    // Shows the next app icon on each tick; with no apps, runs the finish flow once after a delay.
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (appList == null || appList.size() == 0) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!actionDone) {
                            actionDone = true;
                            tipText.setText(StringResolver.resolve(StringDecoder.decode("")));
                            handler.removeCallbacksAndMessages(null);
                            int rootStatus = ConfigStore.Holder.INSTANCE.getInt(ConfigSource.INSTANCE.getKey());
                            int crrV1 = PrefsUtil.getInt(CleanAnimActivity.this, StringResolver.resolve(StringDecoder.decode("")),
                                    StringResolver.resolve(StringDecoder.decode("")));
                            int crrV2 = PrefsUtil.getInt(CleanAnimActivity.this, StringResolver.resolve(StringDecoder.decode("")),
                                    StringResolver.resolve(StringDecoder.decode("")));
                            Logger.INSTANCE.info(StringResolver.resolve(StringDecoder.decode("")) + rootStatus +
                                    StringResolver.resolve(StringDecoder.decode("")) + crrV1 + StringResolver.resolve(StringDecoder.decode("")) + crrV2);
                            if (rootStatus == 1 && (crrV1 + crrV2) % 2 == 1) {
                                AdReporter.Holder.INSTANCE.report(CleanAnimActivity.this, false, "");
                                AdLoader.load(CleanAnimActivity.this,
                                        StringResolver.resolve(StringDecoder.decode("")), new AdLoadListener(CleanAnimActivity.this));
                            } else {
                                int mAppCount;
                                AdHelper.Holder adHelper = AdHelper.INSTANCE;
                                String posId = AdConfig.INSTANCE.getPosId();
                                AdManagerListener adListener = new AdManagerListener(CleanAnimActivity.this);
                                NullChecks.checkNotNull(posId, StringResolver.resolve(StringDecoder.decode("")));
                                NullChecks.checkNotNull(adListener, StringResolver.resolve(StringDecoder.decode("")));
                                mAppCount = PrefsUtil.getInt(App.INSTANCE.getContext(),
                                        StringResolver.resolve(StringDecoder.decode("")), StringResolver.resolve(StringDecoder.decode("")));
                                Logger.INSTANCE.debug(StringResolver.resolve(StringDecoder.decode("")) + mAppCount);
                                if (mAppCount >= 5) {
                                    String errorMsg = StringResolver.resolve(StringDecoder.decode(""));
                                    adListener.onError(errorMsg);
                                    return;
                                } else {
                                    AdLoader.load(App.INSTANCE.getContext(), posId, adListener);
                                }
                            }
                        }
                    }
                }, 2000);
                return;
            }
            if (msg.what == 1) {
                if (appList != null && appList.size() > 0) {
                    if (imageIndex < appList.size()) {
                        appIcon.setImageDrawable(appList.get(imageIndex).getIcon());
                        imageIndex++;
                    } else {
                        return;
                    }
                }
            }
        }
    };
    public boolean resumeHandled = false;

    @Override
    public void onBackPressed() {
        String actionString = "";
        if (animType == 0) {
            actionString = StringResolver.resolve(StringDecoder.decode("")) + getIntent().
                    getStringExtra(StringResolver.resolve(StringDecoder.decode(""))) + StringResolver.resolve(StringDecoder.decode(""));
        } else if (animType == 1) {
            actionString = StringResolver.resolve(StringDecoder.decode(""));
        } else if (animType == 7) {
            actionString = StringResolver.resolve(StringDecoder.decode(""));
        } else {
            return;
        }
        closeActivity(this);
    }

    public static void closeActivity(CleanAnimActivity activity) {
        activity.finish();
    }

    public static boolean setFinished(CleanAnimActivity activity, boolean finished) {
        activity.finished = finished;
        return finished;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (finished) {
                    onBackPressed();
                } else {
                    String toastMessage = StringResolver.resolve(StringDecoder.decode(""));
                    if (toast == null) {
                        toast = Toast.makeText(this, toastMessage, Toast.LENGTH_SHORT);
                    } else {
                        toast.setText(toastMessage);
                    }

                    toast.show();
                    return false;
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ot_activity_clean_anim2;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        BaseFunctionActivity.initStatusBar(this, false);
        toolbar = findViewById(R.id.toolbar);
        lottieView = findViewById(R.id.lottie_layer);
        appIcon = findViewById(R.id.img_app);
        tipText = findViewById(R.id.tv_tip);
        finishView = findViewById(R.id.finish_view);
        Group animTipGroup = findViewById(R.id.anim_tip);

        animType = getIntent().getIntExtra(StringResolver.resolve(StringDecoder.decode("")), 7);
        String toolbarTitle = "";
        if (animType == 0) {
            toolbarTitle = StringResolver.resolve(StringDecoder.decode(""));
        } else if (animType == 1) {
            toolbarTitle = StringResolver.resolve(StringDecoder.decode(""));
        } else if (animType == 7) {
            toolbarTitle = StringResolver.resolve(StringDecoder.decode(""));
        }
        toolbar.setTitle(toolbarTitle);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);

        long startTime = System.currentTimeMillis();
        String animFolderName = "";
        String animFileName = "";
        RoundImageView2 roundImageView = appIcon;
        int cornerRadius = (int) DisplayUtil.dp2px(App.context, 30.0F);
        roundImageView.radiusX = cornerRadius;
        roundImageView.radiusY = cornerRadius;

        if (animType == 1) {
            animFolderName = StringResolver.resolve(StringDecoder.decode(""));
            animFileName = StringResolver.resolve(StringDecoder.decode(""));
            lottieView.setImageAssetsFolder(animFolderName);
            lottieView.setAnimation(animFileName);
            finishView.setShowImg(R.drawable.ic_result_cool);
            coolValue = CleanStats.getCoolValue();
            finishView.setShowtext(String.format(StringResolver.resolve(StringDecoder.decode("")), coolValue));
            finishView.setShowtextDes(StringResolver.resolve(StringDecoder.decode("")));
            String uploadLog = StringResolver.resolve(StringDecoder.decode("")) + coolValue + StringResolver.resolve(StringDecoder.decode(""));
            uploadLog = StringResolver.resolve(StringDecoder.decode("")) + coolValue;

        } else if (animType == 7) {
            lottieView.setImageAssetsFolder(StringResolver.resolve(StringDecoder.decode("")));
            lottieView.setAnimation(StringResolver.resolve(StringDecoder.decode("")));
            finishView.setShowImg(R.drawable.ic_result_speed);
            if (appList != null) {
                finishView.setShowtext(String.format(StringResolver.resolve(StringDecoder.decode("")), appList.size()));
            }
            resultCount = CleanStats.getResultCount();
            finishView.setShowtextDes(StringResolver.resolve(StringDecoder.decode("")) + resultCount + StringResolver.resolve(StringDecoder.decode("")));
            String uploadLog = StringResolver.resolve(StringDecoder.decode("")) + resultCount + StringResolver.resolve(StringDecoder.decode(""));
            uploadLog = resultCount + StringResolver.resolve(StringDecoder.decode(""));

        } else if (animType == 0) {
            tipText.setText(StringResolver.resolve(StringDecoder.decode("")));
            animFolderName = StringResolver.resolve(StringDecoder.decode(""));
            animFileName =  StringResolver.resolve(StringDecoder.decode(""));
            lottieView.setImageAssetsFolder(animFolderName);
            lottieView.setAnimation(animFileName);
            finishView.setShowImg(R.drawable.ic_result_battery);
            int appCount = getIntent().getIntExtra(StringResolver.resolve(StringDecoder.decode("")), 1);
            finishView.setShowtext(String.format(StringResolver.resolve(StringDecoder.decode("")), appCount));
            String memorySize = getIntent().getStringExtra(StringResolver.resolve(StringDecoder.decode("")));
            finishView.setShowtextDes(String.format(StringResolver.resolve(StringDecoder.decode("")), memorySize));
            String uploadLog = String.format(StringResolver.resolve(StringDecoder.decode("")), appCount) + StringResolver.resolve(StringDecoder.decode("")) + memorySize + StringResolver.resolve(StringDecoder.decode(""));
            uploadLog = StringResolver.resolve(StringDecoder.decode("")) + memorySize;

        }

        lottieView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation.getAnimatedFraction() == 1f) {
                    CleanAnimActivity.setFinished(CleanAnimActivity.this, true);
                    if (!ActivityState.INSTANCE.isActive(CleanAnimActivity.this)) {
                        return;
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (lottieView != null) {
            if (lottieView.isAnimating()) {
                lottieView.cancelAnimation();
            }
            lottieView = null;
        }
        if (animTimer != null) {
            animTimer.cancel();
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (lottieView.isAnimating()) {
            lottieView.pauseAnimation();
        }
        if (animTimer != null) {
            animTimer.cancel();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (resumeHandled) {
            if (!finished) {
                lottieView.resumeAnimation();
            }
            return;
        }
        resumeHandled = true;

        if (animType == 0 || animType == 7) {
            tipText.setText(StringResolver.resolve(StringDecoder.decode("")));
            animTimer = new Timer();
            animTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Handler current = handler;
                    if (current != null) {
                        current.sendEmptyMessage(1);
                    }
                }
            }, 0, 100);
        }
        lottieView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (lottieView != null) {
                    lottieView.playAnimation();
                }
            }
        }, 500);
    }

}
