/*
 * Before each test, ConfigServer is started and LoadConfig is run to completion so the server list
 * has stored data. openList builds ServerSelectActivity, waits until the adapter holds the
 * expected rows and lays the list out so row views exist. row() then finds a row by its country
 * text for a click. In the premium test the request intent from MainActivity is reused to build
 * the list and to hand the result back.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.servers;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.free.vpn.proxy.hotspot.BackgroundWork;
import com.free.vpn.proxy.hotspot.R;
import com.free.vpn.proxy.hotspot.data.model.Server;
import com.free.vpn.proxy.hotspot.data.storage.AppData;
import com.free.vpn.proxy.hotspot.domain.interactor.LoadConfig;
import com.free.vpn.proxy.hotspot.presentation.ui.buy.premium.BuyPremiumActivity;
import com.free.vpn.proxy.hotspot.presentation.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.schedulers.Schedulers;
import stubs.server.ConfigServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the VPN screen, the server list shows "Optimal server" and one row per country served by
 * the config stand-in; a premium user's pick comes back and the VPN screen shows it; a free user's
 * tap on a country opens Buy Premium while the optimal row still selects.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerSelectActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ConfigServer.start();
        // Blocks until the config is loaded, so every test starts with servers stored.
        new LoadConfig(app).execute().subscribeOn(Schedulers.io()).blockingAwait();
    }

    @After
    public void tearDown() throws InterruptedException {
        // Background work is awaited before the server is stopped, as in setUp's reverse order.
        BackgroundWork.awaitEnd();
        ConfigServer.stop();
    }

    /**
     * Waits up to 100 rounds of 50 ms for the adapter to reach the given row count, then asserts
     * that exact count. Measuring and laying out at 480 by 2000 px is needed because RecyclerView
     * creates view holders only during layout. Without it, findViewHolderForAdapterPosition in
     * row() gives null for every position.
     */
    private RecyclerView openList(Intent intent, int rows) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(ServerSelectActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.servers_list);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < rows; i++) {
            idle();
        }
        assertEquals(rows, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list;
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scans the bound rows in adapter order. A position that was not laid out gives a null holder,
     * and an absent country fails with an AssertionError naming it.
     */
    private static View row(RecyclerView list, String country) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            if (country.equals(((TextView) item.findViewById(R.id.country_name)).getText().toString())) {
                return item;
            }
        }
        throw new AssertionError(country);
    }

    @Test
    public void premiumSelectionComesBackToTheVpnScreen() throws Exception {
        // Premium is set before MainActivity is built. The premium list is expected to have five
        // rows here, while the free list in the other test has four.
        AppData.getInstance(app).setPremium(true);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView shown = main.findViewById(R.id.country_name);
        // Waits until the VPN screen shows a server before opening the list.
        for (int i = 0; i < 100 && shown.getText().length() == 0; i++) {
            idle();
        }
        main.findViewById(R.id.server_container).performClick();
        // The intent MainActivity passed to startActivityForResult. It builds the list activity
        // here and is matched again when the result is handed back.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;

        RecyclerView list = openList(request, 5);
        Activity select = (Activity) list.getContext();
        row(list, "France").performClick();

        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // Robolectric does not route results between activities that were built separately, so the
        // select screen's result is delivered to main by hand.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        for (int i = 0; i < 100 && !"France".contentEquals(shown.getText()); i++) {
            idle();
        }
        assertEquals("France", shown.getText().toString());
    }

    @Test
    public void freeUserTapOnACountryOpensBuyPremiumAndOptimalSelects() throws Exception {
        // A plain intent, not one started from MainActivity, for a free user.
        RecyclerView list = openList(new Intent(app, ServerSelectActivity.class), 4);
        Activity activity = (Activity) list.getContext();

        row(list, "Germany").performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BuyPremiumActivity.class.getName(), next.getComponent().getClassName());
        // The list stays open behind Buy Premium.
        assertFalse(activity.isFinishing());

        row(list, "Optimal server").performClick();
        // The picked server comes back as the Serializable "server" extra of the result intent.
        assertTrue(((Server) shadowOf(activity).getResultIntent().getSerializableExtra("server")).isOptimal());
    }
}
