/*
 * Robolectric tests of MainActivity for a premium user: drawer navigation, push topic
 * registration, the rating dialog after repeated connections, and a settings switch that persists.
 * setUp calls freshAppData so each test starts from a newly built AppData and a re-initialised
 * RatingManager, then sets premium. open builds the activity, idles the main looper and may tap
 * one drawer button. assertShown checks both the fragment in the container and the toolbar text.
 * freshAppData is package-visible and is also called mid-test to simulate a restart.
 */
package com.free.vpn.proxy.hotspot.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import com.free.vpn.proxy.hotspot.BackgroundWork;
import com.free.vpn.proxy.hotspot.R;
import com.free.vpn.proxy.hotspot.data.storage.AppData;
import com.free.vpn.proxy.hotspot.domain.feature.rating.RatingManager;
import com.free.vpn.proxy.hotspot.presentation.ui.components.dialog.RatingDialog;
import com.free.vpn.proxy.hotspot.presentation.ui.components.stateview.PandaState;
import com.free.vpn.proxy.hotspot.presentation.ui.main.MainActivity;
import com.free.vpn.proxy.hotspot.presentation.ui.main.help.HelpFragment;
import com.free.vpn.proxy.hotspot.presentation.ui.main.login.LoginFragment;
import com.free.vpn.proxy.hotspot.presentation.ui.main.settings.SettingsFragment;
import com.free.vpn.proxy.hotspot.presentation.ui.main.share.ShareFragment;
import com.free.vpn.proxy.hotspot.presentation.ui.main.vpn.VpnFragment;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The main screen: drawer navigation, push registration, the settings switch and the rating dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * AppData is a process-wide singleton and outlives Robolectric's per-test Application: drop it
     * and let the Application's init run again, as a restart of the app does.
     */
    static void freshAppData() {
        try {
            Field field = AppData.class.getDeclaredField("instance");
            field.setAccessible(true);
            // The field is static, hence the null target object.
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A reflection error fails the test instead of being declared.
            throw new AssertionError(e);
        }
        // RatingManager is initialised again with the current Application after AppData is
        // dropped.
        RatingManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Before
    public void setUp() {
        freshAppData();
        // Premium is set after the reset, so it lands on the new AppData.
        AppData.getInstance(RuntimeEnvironment.getApplication()).setPremium(true);
    }

    @After
    public void tearDown() throws InterruptedException {
        BackgroundWork.awaitEnd();
    }

    private static MainActivity open(int drawerButton) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        MainActivity activity = controller.get();
        // 0 means stay on the first screen without a tap.
        if (drawerButton != 0) {
            activity.findViewById(drawerButton).performClick();
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    private static void assertShown(MainActivity activity, Class<? extends Fragment> screen, int title) {
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals(screen, shown.getClass());
        assertEquals(activity.getString(title), ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void eachDrawerEntryOpensItsScreenWithItsTitle() {
        MainActivity activity = open(0);
        assertShown(activity, VpnFragment.class, R.string.main_vpn_title);

        // The three arrays are matched by index, and the last entry returns to the VPN screen to
        // close the round.
        int[] buttons = {R.id.btn_share, R.id.btn_help, R.id.btn_settings, R.id.btn_account, R.id.btn_main};
        Class<?>[] screens = {ShareFragment.class, HelpFragment.class, SettingsFragment.class, LoginFragment.class, VpnFragment.class};
        int[] titles = {R.string.main_share_title, R.string.main_help_title, R.string.main_settings_title, R.string.main_account, R.string.main_vpn_title};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            ShadowLooper.idleMainLooper();
            assertShown(activity, screens[i].asSubclass(Fragment.class), titles[i]);
        }
    }

    @Test
    public void onlyAnOpeningFromOutsideTheAppRegistersThePushToken() {
        // Cleared so that only this test's subscriptions count.
        Set<String> topics = FirebaseMessaging.getInstance().topics;
        topics.clear();
        // An intent with in_app_action true counts as an opening from inside the app and must
        // subscribe to nothing.
        Intent inApp = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("in_app_action", true);
        Robolectric.buildActivity(MainActivity.class, inApp).setup();
        assertTrue(topics.isEmpty());

        // open builds MainActivity with no extras, an opening from outside, which must subscribe
        // to "all" and nothing else.
        open(0);
        assertEquals(Set.of("all"), topics);
    }

    @Test
    public void secondConnectionShowsTheRatingDialog() {
        MainActivity activity = open(0);
        // The state change is fed in directly, without a real connection; the first Connected
        // shows no dialog.
        RatingManager.getInstance().onStateChanged(PandaState.State.Connected);
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("vpn_rating"));

        // The second Connected must show RatingDialog under the "vpn_rating" tag.
        RatingManager.getInstance().onStateChanged(PandaState.State.Connected);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("vpn_rating") instanceof RatingDialog);
    }

    @Test
    public void settingsSwitchSurvivesRestart() {
        MainActivity activity = open(R.id.btn_settings);
        SwitchCompat toggle = activity.findViewById(R.id.vpn_btn_switch);
        assertFalse(toggle.isChecked());
        // One click turns the switch on from its default off state.
        toggle.performClick();

        // Dropping AppData between the two screens means the checked state can only come from
        // storage, not from the old object.
        freshAppData();
        toggle = open(R.id.btn_settings).findViewById(R.id.vpn_btn_switch);
        assertTrue(toggle.isChecked());
    }
}
