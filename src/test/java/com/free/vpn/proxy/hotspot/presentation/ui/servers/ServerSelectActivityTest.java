package com.free.vpn.proxy.hotspot.presentation.ui.servers;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.free.vpn.proxy.hotspot.R;
import com.free.vpn.proxy.hotspot.data.model.Server;
import com.free.vpn.proxy.hotspot.data.storage.AppData;
import com.free.vpn.proxy.hotspot.domain.interactor.LoadConfig;
import com.free.vpn.proxy.hotspot.presentation.ui.buy.premium.BuyPremiumActivity;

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
 * The server list shows "Optimal server" and one row per country served by the config stand-in;
 * a premium user's pick goes back as the "server" extra, a free user's tap on a country opens
 * Buy Premium while the optimal row still selects.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerSelectActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ConfigServer.start();
        new LoadConfig(app).execute().subscribeOn(Schedulers.io()).blockingAwait();
    }

    @After
    public void tearDown() {
        ConfigServer.stop();
    }

    private RecyclerView openList(int rows) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(ServerSelectActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.servers_list);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < rows; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(rows, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list;
    }

    private static TextView row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.country_name);
    }

    @Test
    public void premiumPickReturnsTheServerOfTheTappedCountry() throws Exception {
        AppData.getInstance(app).setPremium(true);
        RecyclerView list = openList(5);
        Activity activity = (Activity) list.getContext();
        assertEquals("Optimal server", row(list, 0).getText().toString());

        int france = -1;
        for (int i = 1; i < 5; i++) {
            if ("France".equals(row(list, i).getText().toString())) france = i;
        }
        ((android.view.View) row(list, france).getParent()).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Server server = (Server) shadowOf(activity).getResultIntent().getSerializableExtra("server");
        assertEquals("FR", server.getCountryCode());
    }

    @Test
    public void freeUserTapOnACountryOpensBuyPremiumAndOptimalSelects() throws Exception {
        RecyclerView list = openList(4);
        Activity activity = (Activity) list.getContext();

        ((android.view.View) row(list, 1).getParent()).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BuyPremiumActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(activity.isFinishing());

        ((android.view.View) row(list, 0).getParent()).performClick();
        assertTrue(((Server) shadowOf(activity).getResultIntent().getSerializableExtra("server")).isOptimal());
    }
}
