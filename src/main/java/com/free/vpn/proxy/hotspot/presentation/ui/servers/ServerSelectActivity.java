/*
 * Shows the server list screen. onCreate reads the premium flag, sets up the toolbar and the
 * RecyclerView with its adapter and spacing, and then hands the repositories to the presenter. The
 * presenter reports back through the ServerSelectView methods. Taps on rows return through
 * onServerSelected, which either selects the server or sends the user to the premium purchase
 * flow.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.servers;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.free.vpn.proxy.hotspot.R;
import com.free.vpn.proxy.hotspot.data.model.Server;
import com.free.vpn.proxy.hotspot.data.storage.AppData;
import com.free.vpn.proxy.hotspot.data.storage.LocalRepository;
import com.free.vpn.proxy.hotspot.domain.feature.metric.MetricScreen;
import com.free.vpn.proxy.hotspot.presentation.mvp.servers.ServerSelectPresenter;
import com.free.vpn.proxy.hotspot.presentation.mvp.servers.ServerSelectView;
import com.free.vpn.proxy.hotspot.presentation.ui.base.BaseActivity;

import java.util.List;

public class ServerSelectActivity extends BaseActivity<ServerSelectView, ServerSelectPresenter>
    implements ServerSelectView, ServersAdapter.OnServerSelectedListener {

    private ServersAdapter serversAdapter;
    /**
     * Read once in onCreate and passed to the adapter, which dims rows with it; initPremiumState
     * receives its own flag from the presenter instead.
     */
    private boolean premium = false;

    /**
     * Package-private and named exactly "presenter" so ServerSelectActivity$$PresentersBinder can
     * assign it.
     */
    ServerSelectPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_select);

        premium = AppData.getInstance(this).isPremium();

        setupToolbar();
        setupRecyclerView();

        // setupRecyclerView must run first, because the presenter's onServersLoaded callback
        // writes into serversAdapter and would fail while that is still null.
        presenter.initialize(LocalRepository.getInstance(getApplicationContext()), AppData.getInstance(getApplicationContext()));
    }

    private void setupRecyclerView() {
        RecyclerView list = findViewById(R.id.servers_list);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        list.setLayoutManager(layoutManager);
        list.addItemDecoration(new ListItemDecoration(this));

        // The adapter starts out holding only the optimal entry, until servers arrive.
        serversAdapter = new ServersAdapter(this, premium);
        list.setAdapter(serversAdapter);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Guarded because getSupportActionBar returns null when no action bar is attached.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public MetricScreen getMetricScreen() {
        return MetricScreen.ServersList;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's up arrow arrives as android.R.id.home, and going back is left to the
        // presenter.
        if (itemId == android.R.id.home) {
            presenter.goBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public ServerSelectPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onServerSelected(Server server) {
        // Free users may pick only the optimal entry. For example, with premium false, tapping a
        // country row calls openBuyPremium instead of selectServer.
        if (premium || server.isOptimal()) {
            presenter.selectServer(server);
        } else {
            presenter.openBuyPremium();
        }
    }

    @Override
    public void onServersLoaded(List<Server> servers, String selectedCountry) {
        // Appends the servers after the optimal entry and sets the server name that gets the check
        // mark.
        serversAdapter.addServers(servers, selectedCountry);
    }

    @Override
    public void initPremiumState(boolean premium) {
        View btnBuyPremium = findViewById(R.id.btn_buy_premium);
        View btnBuyPremiumBanner = findViewById(R.id.btn_buy_premium_banner);

        // Premium users get both purchase buttons hidden. Otherwise both buttons open the same
        // purchase flow, and their visibility stays as the layout defines it.
        if (premium) {
            btnBuyPremium.setVisibility(View.GONE);
            btnBuyPremiumBanner.setVisibility(View.GONE);
        } else {
            btnBuyPremium.setOnClickListener(view -> presenter.openBuyPremium());
            btnBuyPremiumBanner.setOnClickListener(view -> presenter.openBuyPremium());
        }
    }

}
