/*
 * Tells the MVP library how to create SplashGuideActivity's presenter and inject it.
 * getPresenterFields returns one descriptor. Its providePresenter makes a new
 * SplashGuidePresenter, and its bind stores that instance in the activity's package-private
 * presenter field.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.splash.guide;

import com.free.vpn.proxy.hotspot.presentation.mvp.splash.guide.SplashGuidePresenter;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SplashGuideActivity$$PresentersBinder extends PresenterBinder<SplashGuideActivity> {
  public List<PresenterField<SplashGuideActivity>> getPresenterFields() {
    // The list is sized for the single presenter field that SplashGuideActivity declares.
    List<PresenterField<SplashGuideActivity>> presenterBinders = new ArrayList<PresenterField<SplashGuideActivity>>(1);

    presenterBinders.add(new presenterBinder());

    return presenterBinders;
  }

  // Presenter SplashGuideActivity.presenter
  public class presenterBinder extends PresenterField<SplashGuideActivity> {
    public presenterBinder() {
      // "presenter" must match the name of the SplashGuideActivity field that bind(...) assigns
      // below.
      super("presenter", PresenterType.LOCAL, null, SplashGuidePresenter.class);
    }

    @Override public void bind(SplashGuideActivity target, MvpPresenter presenter) {
      // The cast matches the SplashGuidePresenter class passed to the super constructor, so the
      // field's type must stay compatible with it.
      target.presenter = (SplashGuidePresenter) presenter;
    }

    @Override public MvpPresenter<?> providePresenter(SplashGuideActivity target) {
      // Created without dependencies; the activity's onCreate gives it AppData through setAppData.
      return new SplashGuidePresenter();
    }
  }
}
