/*
 * Tells the MVP library how to fill MainActivity's presenter field. It registers one field
 * descriptor: providePresenter creates a new MainPresenter, and bind assigns it to
 * target.presenter.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.main;

import com.free.vpn.proxy.hotspot.presentation.mvp.main.MainPresenter;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class MainActivity$$PresentersBinder extends PresenterBinder<MainActivity> {

  @Override
  public List<PresenterField<MainActivity>> getPresenterFields() {
    List<PresenterField<MainActivity>> binders = new ArrayList<>(1);
    binders.add(new presenterBinder());
    return binders;
  }

  public class presenterBinder extends PresenterField<MainActivity> {

    public presenterBinder() {
      super("presenter", PresenterType.LOCAL, null, MainPresenter.class);
    }

    @Override
    public void bind(MainActivity target, MvpPresenter presenter) {
      // MainActivity.presenter is package-private, so this class in the same package can write it
      // directly.
      target.presenter = (MainPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(MainActivity target) {
      return new MainPresenter();
    }
  }
}
