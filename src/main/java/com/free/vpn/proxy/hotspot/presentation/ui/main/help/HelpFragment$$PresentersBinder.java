package com.free.vpn.proxy.hotspot.presentation.ui.main.help;

import com.free.vpn.proxy.hotspot.presentation.mvp.main.help.HelpPresenter;

import d.f.a.a.a_2;
import d.f.a.a.b_2;
import d.f.a.f_2;
import d.f.a.i_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the single presenter field of HelpFragment.
 */
public class HelpFragment$$PresentersBinder extends i_2<HelpFragment> {

    @Override
    public List<a_2<HelpFragment>> a() {
        List<a_2<HelpFragment>> binders =  new ArrayList<>(1);

        binders.add(new presenterBinder());

        return binders;
    }

    public class presenterBinder extends a_2<HelpFragment> {

        public presenterBinder() {
            // "presenter" must stay equal to the fragment's field name.
            super("presenter", b_2.LOCAL, null, HelpPresenter.class);
        }

        @Override
        public void a(HelpFragment target, f_2 presenter) {
            // Writes straight to the package-private field, so this binder must stay in the
            // fragment's package.
            target.presenter = (HelpPresenter) presenter;
        }

        @Override
        public f_2<?> b(HelpFragment target) {
            // Every call creates a new presenter instance.
            return new HelpPresenter();
        }
    }
}
