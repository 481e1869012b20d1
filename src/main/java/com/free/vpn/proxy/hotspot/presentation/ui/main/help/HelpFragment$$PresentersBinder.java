/*
 * Tells the MVP library how to fill HelpFragment's presenter field: it declares one field, whose
 * binder builds a new HelpPresenter and writes it into the fragment.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.main.help;

import com.free.vpn.proxy.hotspot.presentation.mvp.main.help.HelpPresenter;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class HelpFragment$$PresentersBinder extends PresenterBinder<HelpFragment> {

    @Override
    public List<PresenterField<HelpFragment>> getPresenterFields() {
        List<PresenterField<HelpFragment>> binders =  new ArrayList<>(1);

        binders.add(new presenterBinder());

        return binders;
    }

    public class presenterBinder extends PresenterField<HelpFragment> {

        public presenterBinder() {
            // Registers the field named "presenter" with LOCAL type, no tag and HelpPresenter as
            // its class.
            super("presenter", PresenterType.LOCAL, null, HelpPresenter.class);
        }

        @Override
        public void bind(HelpFragment target, MvpPresenter presenter) {
            // Writes the package-private field directly, which is why HelpFragment cannot make it
            // private.
            target.presenter = (HelpPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(HelpFragment target) {
            return new HelpPresenter();
        }
    }
}
