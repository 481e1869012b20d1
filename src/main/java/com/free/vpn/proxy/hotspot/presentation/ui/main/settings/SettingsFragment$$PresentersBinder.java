/*
 * Tells the MVP library how to fill SettingsFragment's presenter field: one field entry, which
 * creates a SettingsPresenter with no arguments and assigns it to the fragment.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.main.settings;

import com.free.vpn.proxy.hotspot.presentation.mvp.main.settings.SettingsPresenter;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragment$$PresentersBinder extends PresenterBinder<SettingsFragment> {

    @Override
    public List<PresenterField<SettingsFragment>> getPresenterFields() {
        List<PresenterField<SettingsFragment>> binders =  new ArrayList<>(1);

        binders.add(new presenterBinder());

        return binders;
    }

    public class presenterBinder extends PresenterField<SettingsFragment> {

        public presenterBinder() {
            // Field named "presenter", LOCAL type, no tag, class SettingsPresenter.
            super("presenter", PresenterType.LOCAL, null, SettingsPresenter.class);
        }

        @Override
        public void bind(SettingsFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter only returns a SettingsPresenter; the direct
            // write needs the fragment's field to stay package-private.
            target.presenter = (SettingsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SettingsFragment target) {
            return new SettingsPresenter();
        }
    }
}
