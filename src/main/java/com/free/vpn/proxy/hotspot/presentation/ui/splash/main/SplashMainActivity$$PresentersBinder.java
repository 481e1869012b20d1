/*
 * Moxy binder for SplashMainActivity. It registers one LOCAL presenter field named presenter with
 * no tag; providePresenter creates a new SplashMainPresenter, and bind casts it and stores it in
 * the activity's package-private field. Moxy does this during super.onCreate, which is why
 * BaseActivity can call getPresenter right after.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.splash.main;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.free.vpn.proxy.hotspot.presentation.mvp.splash.main.SplashMainPresenter;

import java.util.ArrayList;
import java.util.List;

public class SplashMainActivity$$PresentersBinder extends PresenterBinder<SplashMainActivity> {
  public List<PresenterField<SplashMainActivity>> getPresenterFields() {
    List<PresenterField<SplashMainActivity>> presenters = new ArrayList<PresenterField<SplashMainActivity>>(1);

    presenters.add(new presenterBinder());

    return presenters;
  }

  public class presenterBinder extends PresenterField<SplashMainActivity> {
    public presenterBinder() {
      super("presenter", PresenterType.LOCAL, null, SplashMainPresenter.class);
    }

    @Override public void bind(SplashMainActivity target, MvpPresenter presenter) {
      target.presenter = (SplashMainPresenter) presenter;
    }

    @Override public MvpPresenter<?> providePresenter(SplashMainActivity target) {
      return new SplashMainPresenter();
    }
  }
}
