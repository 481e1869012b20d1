package com.free.vpn.proxy.hotspot.presentation.ui.main;

import com.free.vpn.proxy.hotspot.presentation.mvp.main.MainPresenter;

import d.f.a.a.a_2;
import d.f.a.a.b_2;
import d.f.a.f_2;
import d.f.a.i_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers one presenter binding for MainActivity: the "presenter" field with LOCAL scope.
 */
public class MainActivity$$PresentersBinder extends i_2<MainActivity> {

  @Override
  public List<a_2<MainActivity>> a() {
    // Capacity 1 matches the single binding.
    List<a_2<MainActivity>> binders = new ArrayList<>(1);
    binders.add(new presenterBinder());
    return binders;
  }

  public class presenterBinder extends a_2<MainActivity> {

    public presenterBinder() {
      super("presenter", b_2.LOCAL, null, MainPresenter.class);
    }

    @Override
    public void a(MainActivity target, f_2 presenter) {
      // Writes straight into the field, so presenter must stay non-private.
      target.presenter = (MainPresenter) presenter;
    }

    @Override
    public f_2<?> b(MainActivity target) {
      // Supplies a new MainPresenter for the target.
      return new MainPresenter();
    }
  }
}
