/*
 * Moxy binder for ShareFragment. It lists one presenter field, presenter, as LOCAL with no tag, so
 * each fragment gets its own SharePresenter from providePresenter. bind writes that instance
 * straight into the fragment's field, which is why the field cannot be private.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.main.share;

import com.free.vpn.proxy.hotspot.presentation.mvp.main.share.SharePresenter;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the single presenter field of ShareFragment.
 */
public class ShareFragment$$PresentersBinder extends PresenterBinder<ShareFragment> {

    @Override
    public List<PresenterField<ShareFragment>> getPresenterFields() {
        List<PresenterField<ShareFragment>> binders =  new ArrayList<>(1);

        binders.add(new presenterBinder());

        return binders;
    }

    public class presenterBinder extends PresenterField<ShareFragment> {

        public presenterBinder() {
            // The arguments are the field name, the scope, the tag and the presenter class Moxy
            // instantiates.
            super("presenter", PresenterType.LOCAL, null, SharePresenter.class);
        }

        @Override
        public void bind(ShareFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter always returns a SharePresenter.
            target.presenter = (SharePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ShareFragment target) {
            return new SharePresenter();
        }
    }
}
