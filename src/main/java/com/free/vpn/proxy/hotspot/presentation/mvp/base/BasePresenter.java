/*
 * Holds what every presenter shares: a router for navigation, a handler for posting to the main
 * thread, and a CompositeDisposable of Rx subscriptions that is disposed in onDestroy. router and
 * handler stay null until init runs, so post or any router call made before init throws
 * NullPointerException. Subclasses compose applySchedulers into their Completables and pass the
 * resulting subscription to addDisposable, so it is cancelled together with the presenter.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.base;

import android.os.Handler;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.MvpView;
import com.free.vpn.proxy.hotspot.presentation.router.Router;

import io.reactivex.CompletableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of every presenter. The screen that hosts it calls init with a router bound to itself and
 * a main-looper handler each time it is created, before the view attaches.
 */
public abstract class BasePresenter<V extends MvpView> extends MvpPresenter<V> {

    protected Router router;
    private Handler handler;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Runs again for each new host instance and replaces the router, so navigation targets the
     * live activity rather than a destroyed one.
     */
    public void init(Router router, Handler handler) {
        this.router = router;
        this.handler = handler;
    }

    /** Runs the action on the handler's (main) thread. */
    protected void post(Runnable action) {
        handler.post(action);
    }

    /** The view state: commands reach the attached view, and are kept for views that attach later. */
    protected V getView() {
        return getViewState();
    }

    /** Work on the io scheduler, results on the main thread. */
    protected CompletableTransformer applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Keeps a subscription of this presenter's requests until the presenter ends. */
    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        // Disposes the subscriptions before super, so no result reaches the view after teardown; a
        // disposed CompositeDisposable also disposes anything added to it later.
        disposables.dispose();
        super.onDestroy();
    }
}
