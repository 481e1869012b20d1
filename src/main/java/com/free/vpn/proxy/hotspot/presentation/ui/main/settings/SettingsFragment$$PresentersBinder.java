package com.free.vpn.proxy.hotspot.presentation.ui.main.settings;

import com.free.vpn.proxy.hotspot.presentation.mvp.main.settings.SettingsPresenter;

import d.f.a.a.a_2;
import d.f.a.a.b_2;
import d.f.a.f_2;
import d.f.a.i_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the single presenter field of SettingsFragment.
 */
public class SettingsFragment$$PresentersBinder extends i_2<SettingsFragment> {

    @Override
    public List<a_2<SettingsFragment>> a() {
        List<a_2<SettingsFragment>> binders =  new ArrayList<>(1);

        binders.add(new presenterBinder());

        return binders;
    }

    public class presenterBinder extends a_2<SettingsFragment> {

        public presenterBinder() {
            // "presenter" must match the fragment's field name; the field is package-private for
            // this binder.
            super("presenter", b_2.LOCAL, null, SettingsPresenter.class);
        }

        @Override
        public void a(SettingsFragment target, f_2 presenter) {
            target.presenter = (SettingsPresenter) presenter;
        }

        @Override
        public f_2<?> b(SettingsFragment target) {
            // Every call creates a new SettingsPresenter. onCreate then gives it AppData.
            return new SettingsPresenter();
        }
    }
}
