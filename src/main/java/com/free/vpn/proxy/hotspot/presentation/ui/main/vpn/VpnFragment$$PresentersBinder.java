/*
 * Tells the MVP library how to fill VpnFragment's presenter field: one entry whose binder creates
 * a VpnPresenter with no arguments and assigns it.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.main.vpn;

import com.free.vpn.proxy.hotspot.presentation.mvp.main.vpn.VpnPresenter;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class VpnFragment$$PresentersBinder extends PresenterBinder<VpnFragment> {

    @Override
    public List<PresenterField<VpnFragment>> getPresenterFields() {
        List<PresenterField<VpnFragment>> binders =  new ArrayList<>(1);

        binders.add(new presenterBinder());

        return binders;
    }

    public class presenterBinder extends PresenterField<VpnFragment> {

        public presenterBinder() {
            // Field named "presenter", LOCAL type, no tag, class VpnPresenter.
            super("presenter", PresenterType.LOCAL, null, VpnPresenter.class);
        }

        @Override
        public void bind(VpnFragment target, MvpPresenter presenter) {
            // Direct assignment, so VpnFragment keeps the field package-private; the cast matches
            // what providePresenter returns.
            target.presenter = (VpnPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(VpnFragment target) {
            return new VpnPresenter();
        }
    }
}
