package com.free.vpn.proxy.hotspot.presentation.ui.main.vpn;

import com.free.vpn.proxy.hotspot.presentation.mvp.main.vpn.VpnPresenter;

import d.f.a.a.a_2;
import d.f.a.a.b_2;
import d.f.a.f_2;
import d.f.a.i_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the single presenter field of VpnFragment.
 */
public class VpnFragment$$PresentersBinder extends i_2<VpnFragment> {

    @Override
    public List<a_2<VpnFragment>> a() {
        List<a_2<VpnFragment>> binders =  new ArrayList<>(1);

        binders.add(new presenterBinder());

        return binders;
    }

    public class presenterBinder extends a_2<VpnFragment> {

        public presenterBinder() {
            // "presenter" must stay equal to the fragment's field name.
            super("presenter", b_2.LOCAL, null, VpnPresenter.class);
        }

        @Override
        public void a(VpnFragment target, f_2 presenter) {
            target.presenter = (VpnPresenter) presenter;
        }

        @Override
        public f_2<?> b(VpnFragment target) {
            // Every call creates a new VpnPresenter. onViewCreated then initializes it.
            return new VpnPresenter();
        }
    }
}
