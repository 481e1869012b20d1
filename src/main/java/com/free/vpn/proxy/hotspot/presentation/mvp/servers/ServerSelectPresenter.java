/*
 * Drives the server list screen. initialize stores the app data, builds the local-servers
 * interactor from the repository, sends the premium flag to the view and then subscribes for
 * servers. Loaded servers go to the view together with the current server name, and the
 * subscription is disposed on destroy. Choosing a server returns it to the caller inside an Intent
 * extra named "server".
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.servers;

import android.content.Intent;

import com.free.vpn.proxy.hotspot.data.model.Server;
import com.free.vpn.proxy.hotspot.domain.interactor.GetLocalServers;
import com.free.vpn.proxy.hotspot.domain.storage.IAppData;
import com.free.vpn.proxy.hotspot.domain.storage.ILocalRepository;
import com.free.vpn.proxy.hotspot.presentation.mvp.base.BasePresenter;
import com.free.vpn.proxy.hotspot.presentation.ui.buy.premium.BuyPremiumActivity;

import io.reactivex.disposables.Disposable;

public class ServerSelectPresenter extends BasePresenter<ServerSelectView> {

    private IAppData appData;
    private GetLocalServers localServersInteractor;
    private Disposable serversDisposable;

    private void loadServers() {
        // The premium flag goes to the interactor. On error the stack trace is only printed, and
        // the view receives nothing.
        serversDisposable = localServersInteractor.execute(appData.isPremium())
                .subscribe(list -> {
                    getViewState().onServersLoaded(list, appData.getServerName());
                }, Throwable::printStackTrace);
    }

    //Methods ==========================================================================================================

    public void initialize(ILocalRepository repository, IAppData appData) {
        this.appData = appData;
        this.localServersInteractor = new GetLocalServers(repository);
        getViewState().initPremiumState(appData.isPremium());
        // loadServers has to come after the two assignments above, because it reads both appData
        // and the interactor.
        loadServers();
    }

    @Override
    public void onDestroy() {
        // Skipped when initialize never ran, since the field is then null, or when isDisposed()
        // already returns true.
        if (serversDisposable != null && !serversDisposable.isDisposed()) {
            serversDisposable.dispose();
        }
        super.onDestroy();
    }

    public void goBack() {
        router.back();
    }

    public void openBuyPremium() {
        router.startActivity(BuyPremiumActivity.class);
    }

    public void selectServer(Server server) {
        Intent serverIntent = new Intent();
        serverIntent.putExtra("server", server);
        // The chosen Server is passed back inside the result Intent under the key "server".
        router.returnResult(serverIntent, true);
    }
}
