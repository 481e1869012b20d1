package com.free.vpn.proxy.hotspot.presentation.ui.servers;

import com.free.vpn.proxy.hotspot.presentation.mvp.servers.ServerSelectPresenter;

import d.f.a.a.a_2;
import d.f.a.a.b_2;
import d.f.a.f_2;
import d.f.a.i_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the single presenter field of ServerSelectActivity, so the list is sized for one binder.
 */
public class ServerSelectActivity$$PresentersBinder extends i_2<ServerSelectActivity> {
  public List<a_2<ServerSelectActivity>> a() {
    List<a_2<ServerSelectActivity>> presenterBinders = new ArrayList<a_2<ServerSelectActivity>>(1);

    presenterBinders.add(new presenterBinder());

    return presenterBinders;
  }

  // Presenter ServerSelectActivity.presenter
  public class presenterBinder extends a_2<ServerSelectActivity> {
    public presenterBinder() {
      // "presenter" must match the name of the ServerSelectActivity field that a(...) assigns
      // below.
      super("presenter", b_2.LOCAL, null, ServerSelectPresenter.class);
    }

    @Override public void a(ServerSelectActivity target, f_2 presenter) {
      target.presenter = (ServerSelectPresenter) presenter;
    }

    /**
     * Each call constructs a new ServerSelectPresenter and shares no instance.
     */
    @Override public f_2<?> b(ServerSelectActivity target) {
      return new ServerSelectPresenter();
    }
  }
}
