/*
 * Hosts the main screen: a TabLayout over a ViewPager with four fragment pages, or five when
 * StringTable.isEnabled() is true, the extra one being a content page loaded through KsAdSDK.
 * initViews registers for bus events, starts RiLxService and finds the views. It then sets the tab
 * titles and icons before building the tabs and fragments, since both steps read those arrays.
 * Selecting a page can post a bus event, offer a rating dialog and, for one title, open the lucky
 * draw screen instead of staying there. Back needs two presses within two seconds and may pass
 * through an exit dialog before the activity finishes.
 */
package com.gd.useful.calendar.ui.act;

import android.Manifest;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.earnd.active.ui.ActiveLuckyPhoneDrawActivity;
import com.gd.useful.calendar.R;
import com.gd.useful.calendar.adapter.FragmentAdapter;
import com.gd.useful.calendar.ui.frag.HomeFragment;
import com.gd.useful.calendar.ui.frag.HuangLiFragment;
import com.gd.useful.calendar.ui.frag.MeFragment;
import com.gd.useful.calendar.ui.frag.WeatherFragment;
import com.gd.useful.calendar.ui.service.RiLxService;
import com.gd.useful.calendar.utils.AbstractBaseActivity;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.mediation.AccountInfo;
import com.mediation.AdLauncher;
import com.ads.mediation.EventBus;
import com.ads.mediation.EventMessage;
import com.ads.mediation.EventReporter2;
import com.ads.mediation.Logger;
import com.ads.mediation.AdDialogs;
import com.ads.mediation.AppUtils;
import com.ads.mediation.ShowLimiter;
import com.mediation.PrefsHelper;
import com.shared.RateManager;
import com.ads.mediation.ServiceRegistry;
import com.ads.mediation.StringDecoder;
import com.ads.mediation.StringTable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AbstractBaseActivity {

    /** The runtime permissions the app's features use: the weather tab's location. */
    public static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * These are only the initial values: initTabTitles replaces this array and tabIcons with
     * arrays of equal length before addTabs indexes both by the same position.
     */
    public static String[] tabTitles = {StringDecoder.decode(""), StringDecoder.decode("")};
    public static int[] tabIcons = {};

    public static String[] getTabTitles() {
        return tabTitles;
    }

    public static String[] defaultTitles = {StringDecoder.decode(""), StringDecoder.decode("")};
    public List<Fragment> fragments;
    public FragmentAdapter pagerAdapter;

    /**
     * Being static, the 60-second spacing in showInterstitialIfDue holds across MainActivity
     * instances in the process; starting at 0 makes the first page change post the event.
     */
    public static long lastSplashTime = 0;

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        // This is the last page the pager was allowed to stay on, used to jump back when the lucky
        // draw tab is chosen.
        public int previousPosition = 0;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // These calls run on every selection, including the jump back below, which selects a
            // page again and so calls them again.
            showInterstitialIfDue();
            showRatingIfNeeded();
            PrefsHelper.putBoolean(StringDecoder.decode(""), true);
            // Titles are looked up by page index, which only works because tabTitles and the
            // fragment list are built in the same order and length.
            String tabTitle = getTabTitles()[position];
            Logger.log(StringDecoder.decode(""), tabTitle + "");

            // This tab opens the lucky draw screen and the pager stays on the previous page.
            if (StringDecoder.decode("").equals(tabTitle)) {
                ActiveLuckyPhoneDrawActivity.launch(MainActivity.this, StringDecoder.decode(""));
                // setCurrentItem fires onPageSelected again with previousPosition, and the else
                // branch then stores that same position.
                viewPager.setCurrentItem(previousPosition);
            } else {
                previousPosition = position;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public TabLayout tabLayout = null;
    public ViewPager viewPager = null;

    public ViewPager.OnPageChangeListener tabPageListener = null;
    public TabLayout.OnTabSelectedListener tabSelectedListener = null;

    public final void initTabTitles() {
        // Both branches keep titles and icons in the order setupFragments adds fragments; the
        // five-tab layout inserts its extra entry at index 3.
        if (!StringTable.isEnabled()) {
            tabTitles = new String[]{StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")};
            tabIcons = new int[]{R.drawable.main_tab_home, R.drawable.main_tab_huangli, R.drawable.main_tab_weather, R.drawable.main_tab_me};
        } else {
            tabTitles = new String[]{StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")};
            tabIcons = new int[]{R.drawable.main_tab_home, R.drawable.main_tab_huangli, R.drawable.main_tab_weather, R.drawable.main_tab_ks, R.drawable.main_tab_me};
        }
        if (tabTitles.length == 1) {
            tabLayout.setVisibility(View.GONE);
        }
    }

    public long lastBackPress = 0;

    public final void exitApp() {
        finish();
    }

    public final void findViews() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
    }

    public final void setupFragments() {
        fragments = new ArrayList<>(tabTitles.length);
        // The content page fragment is requested before the branch, but it is added to the list
        // only in the five-tab case, at index 3 between the weather and me pages.
        KsScene scene = new KsScene.Builder(6600000006L).build();
        Fragment fragment = KsAdSDK.getLoadManager().loadContentPage(scene).getFragment();
        if (!StringTable.isEnabled()) {
            fragments.add(new HomeFragment());
            fragments.add(new HuangLiFragment());
            fragments.add(new WeatherFragment());
            fragments.add(new MeFragment());
        } else {
            fragments.add(new HomeFragment());
            fragments.add(new HuangLiFragment());
            fragments.add(new WeatherFragment());
            fragments.add(fragment);
            fragments.add(new MeFragment());
        }
        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        // These two listeners keep tabs and pages in step both ways: a swipe selects the matching
        // tab, and a tab tap moves the pager.
        tabPageListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        tabSelectedListener = new TabLayout.ViewPagerOnTabSelectedListener(viewPager);

        viewPager.addOnPageChangeListener(tabPageListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // With fragments.size() - 1 offscreen pages (4 for five tabs), every page stays alive once
        // created, so switching tabs does not recreate fragments.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    public final void handleExit() {
        // The exit dialog appears only when StringTable.isEnabled() is true, an AccountInfo with a
        // non-empty id is registered, and ShowLimiter.canShow(1) allows it; every other case
        // finishes at once.
        AccountInfo accountInfo = ServiceRegistry.get(String.valueOf(StringDecoder.decode("")));
        if (StringTable.isEnabled() && accountInfo != null && !ServiceRegistry
                .isEmpty(accountInfo.getId())) {
            if (!ShowLimiter.canShow(1)) {
                exitApp();
                return;
            }
            AdDialogs.showExitDialog(this,
                    new AdDialogs.ExitListener() {
                        @Override
                        public void onConfirm() {
                            // Confirming launches AdLauncher with 1 and does not finish; only
                            // onClose leaves the activity.
                            AdLauncher
                                    .launch(MainActivity.this, 1);
                        }

                        @Override
                        public void onClose() {
                            exitApp();
                        }
                    });
            // The event is reported right after the dialog is shown, before the user answers it.
            EventReporter2.reportEventWithPairs(StringDecoder.decode(""),
                    Pair.create(StringDecoder.decode(""), StringDecoder.decode("")));
            return;
        }
        exitApp();
    }

    public final void setupTabs() {
        addTabs(tabTitles, tabIcons);
        setupFragments();
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This undoes the register call in initViews, so the bus stops delivering to a destroyed
        // activity.
        EventBus.getInstance().unregister(this);
    }

    // A second back press within two seconds leaves the app.
    public void handleBackPress() {
        long now = System.currentTimeMillis();
        // For example, a press at t=0 shows the toast and stores 0. A press at t=1500 gives 1500,
        // which is not over 2000, so handleExit runs. A press at t=2500 would instead show the
        // toast again and restart the window.
        if (now - lastBackPress > 2000) {
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
            lastBackPress = now;
        } else {
            handleExit();
        }
    }

    public final void showInterstitialIfDue() {
        // With lastSplashTime at 0 the first call posts, and later calls within 60000 ms of the
        // last post do nothing. Math.abs makes a clock set back by over a minute count as due too.
        if (Math.abs(lastSplashTime - System
                .currentTimeMillis()) > 60000) {
            lastSplashTime = System
                    .currentTimeMillis();
            // This activity's own onMessageEvent also receives EventMessage posts but ignores
            // them.
            EventMessage event = new EventMessage<>(80030);
            EventBus.getInstance().post(event);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        EventBus.getInstance().register(this);
        RiLxService.startRiLxService(this);
        findViews();
        // initTabTitles must run after findViews, because it may hide tabLayout, and before
        // setupTabs, which reads tabTitles and tabIcons.
        initTabTitles();
        setupTabs();
    }


    public final void showRatingIfNeeded() {
        // The channel-keyed flag is set before the dialog shows, so the dialog appears at most
        // once per channel even if the user never rates. It also needs all three stored flags to
        // be true, and the third defaults to false.
        if (RateManager.instance.hasRated()) {
            return;
        }
        if (PrefsHelper
                .getBoolean(AppUtils
                                .getChannel() + StringDecoder.decode(""),
                        false)) {
            return;
        }
        boolean firstRun = PrefsHelper.getBoolean(StringDecoder.decode(""));
        boolean firstUse =
                PrefsHelper.getBoolean(StringDecoder.decode(""));
        boolean ratingDisplable = PrefsHelper.getBoolean(StringDecoder.decode(""), false);
        if (firstRun && firstUse && ratingDisplable) {
            PrefsHelper.putBoolean(AppUtils.getChannel() + StringDecoder.decode(""), true);
            RateManager.instance.showRateDialog(this);
        }
    }

    public final void addTabs(String[] tabTitles, int[] tabIcons) {
        for (int tabNumber = 0; tabNumber < tabTitles.length; tabNumber++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view = getLayoutInflater().inflate(R.layout.main_tab_item, tabLayout, false);
            tab.setCustomView(view);
            TextView title = view.findViewById(R.id.tv_tab_title);
            title.setText(tabTitles[tabNumber]);
            ImageView icon = view.findViewById(R.id.iv_tab_icon);
            icon.setImageResource(tabIcons[tabNumber]);
            // Only tab 0 is added as selected, which matches the pager's initial page 0.
            if (tabNumber == 0)
                tabLayout.addTab(tab, true);
            else
                tabLayout.addTab(tab, false);
        }

    }
}
