package com.free.vpn.proxy.hotspot.presentation.ui.splash.guide;

import com.free.vpn.proxy.hotspot.presentation.mvp.splash.guide.SplashGuidePresenter;

import d.f.a.a.a_2;
import d.f.a.a.b_2;
import d.f.a.f_2;
import d.f.a.i_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the single presenter field of SplashGuideActivity, so the list is sized for one binder.
 */
public class SplashGuideActivity$$PresentersBinder extends i_2<SplashGuideActivity> {
  public List<a_2<SplashGuideActivity>> a() {
    List<a_2<SplashGuideActivity>> presenterBinders = new ArrayList<a_2<SplashGuideActivity>>(1);

    presenterBinders.add(new presenterBinder());

    return presenterBinders;
  }

  // Presenter SplashGuideActivity.presenter
  public class presenterBinder extends a_2<SplashGuideActivity> {
    public presenterBinder() {
      // "presenter" must match the name of the SplashGuideActivity field that a(...) assigns
      // below.
      super("presenter", b_2.LOCAL, null, SplashGuidePresenter.class);
    }

    @Override public void a(SplashGuideActivity target, f_2 presenter) {
      target.presenter = (SplashGuidePresenter) presenter;
    }

    /**
     * Each call constructs a new SplashGuidePresenter and shares no instance.
     */
    @Override public f_2<?> b(SplashGuideActivity target) {
      return new SplashGuidePresenter();
    }
  }
}
