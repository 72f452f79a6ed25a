/*
 * Tests the main screen after create only, since the Home tab stops at first layout. The tabs must
 * carry their titles, icons and fragments in order, and create must start the weather notification
 * service. A page change must post the interstitial code and open the lucky draw, and two back
 * presses within two seconds must leave. EventMessage codes are captured with a greenrobot
 * EventBus subscription. tearDown unregisters the test and destroys the activity when one was
 * created. The lucky draw screen is also built directly to check the tip its config sets.
 */
package com.gd.useful.calendar.ui.act;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ads.mediation.EventMessage;
import com.earnd.active.ui.ActiveLuckyPhoneDrawActivity;
import com.gd.useful.calendar.R;
import com.gd.useful.calendar.ui.frag.HomeFragment;
import com.gd.useful.calendar.ui.frag.HuangLiFragment;
import com.gd.useful.calendar.ui.frag.MeFragment;
import com.gd.useful.calendar.ui.frag.WeatherFragment;
import com.gd.useful.calendar.ui.service.RiLxService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen up to its first layout (there the Home tab stops on its hidden picker colour). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new test object for each test, so each test gets its own controller; only
     * create is run on it, so views exist but the screen is never resumed.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    private MainActivity main;

    private final List<Integer> codes = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage<?> message) {
        codes.add(message.getCode());
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // main is set only once create has run, so a test that never created the screen is not
        // destroyed.
        if (main != null) {
            controller.destroy();
        }
    }

    @Test
    public void theFourTabsComeWithTitlesIconsAndPages() {
        main = controller.create().get();

        // Icons in tab order, compared by the resource ID each drawable was loaded from.
        int[] icons = {R.drawable.main_tab_home, R.drawable.main_tab_huangli, R.drawable.main_tab_weather,
                R.drawable.main_tab_me};
        assertEquals(4, main.tabLayout.getTabCount());
        for (int i = 0; i < 4; i++) {
            ViewGroup tab = (ViewGroup) main.tabLayout.getTabAt(i).getCustomView();
            assertEquals(MainActivity.tabTitles[i], ((TextView) tab.findViewById(R.id.tv_tab_title)).getText().toString());
            ImageView icon = tab.findViewById(R.id.iv_tab_icon);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        assertTrue(main.tabLayout.getTabAt(0).isSelected());
        // The pager's four pages must be these fragment classes, in tab order.
        assertEquals(Arrays.asList(HomeFragment.class, HuangLiFragment.class, WeatherFragment.class, MeFragment.class),
                Arrays.asList(main.pagerAdapter.getItem(0).getClass(), main.pagerAdapter.getItem(1).getClass(),
                        main.pagerAdapter.getItem(2).getClass(), main.pagerAdapter.getItem(3).getClass()));
    }

    @Test
    public void theStartStartsTheWeatherNotificationService() {
        main = controller.create().get();

        // The service start is queued during create, with no resume needed.
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(RiLxService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void aPageChangeAsksForTheInterstitialAndTheHiddenTitleOpensTheLuckyDraw() {
        main = controller.create().get();
        // Registering after create keeps codes posted while the screen was created out of the
        // list.
        EventBus.getDefault().register(this);

        main.viewPager.setCurrentItem(2);
        assertEquals(Collections.singletonList(80030), codes); // the interstitial is due at most once a minute
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActiveLuckyPhoneDrawActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, main.viewPager.getCurrentItem()); // every title equals the hidden one: the pager snaps back

        ActiveLuckyPhoneDrawActivity draw = Robolectric.buildActivity(ActiveLuckyPhoneDrawActivity.class, next)
                .setup().get();
        // The tip is read as the first child of the content frame.
        TextView tip = (TextView) ((ViewGroup) draw.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("", tip.getText().toString()); // no config: LuckyDraw's default tip, a hidden string
    }

    @Test
    public void theLuckyDrawScreenShowsTheTipOfItsConfig() {
        // Launched from the application context, so the start is read from the application's
        // shadow; the JSON's lucky_draw_cat.active_offline_tip becomes the tip text.
        ActiveLuckyPhoneDrawActivity.launch(RuntimeEnvironment.getApplication(),
                "{\"lucky_draw_cat\":{\"active_offline_tip\":\"come back later\"}}");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActiveLuckyPhoneDrawActivity draw = Robolectric.buildActivity(ActiveLuckyPhoneDrawActivity.class, next)
                .setup().get();
        TextView tip = (TextView) ((ViewGroup) draw.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("come back later", tip.getText().toString());
    }

    @Test
    public void backToastsAndASecondBackWithinTwoSecondsLeaves() {
        main = controller.create().get();

        main.onBackPressed();
        assertEquals(1, ShadowToast.shownToastCount());
        // Moving the last press 2001 ms into the past puts it just outside the two-second window,
        // so the next press toasts again instead of leaving.
        main.lastBackPress -= 2001;
        main.onBackPressed(); // too late: a new first press
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());

        // This press follows the second one at once, inside the window, so the screen finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing()); // no reward dialog while the earn features are off
    }
}
