/*
 * Tells the MVP library how to create ServerSelectActivity's presenter and put it into the
 * activity. getPresenterFields returns a single field descriptor. Its providePresenter builds a
 * new ServerSelectPresenter, and its bind writes that instance into the activity's package-private
 * presenter field.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.servers;

import com.free.vpn.proxy.hotspot.presentation.mvp.servers.ServerSelectPresenter;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ServerSelectActivity$$PresentersBinder extends PresenterBinder<ServerSelectActivity> {
  public List<PresenterField<ServerSelectActivity>> getPresenterFields() {
    // The list is sized for the one presenter field that the activity declares.
    List<PresenterField<ServerSelectActivity>> presenterBinders = new ArrayList<PresenterField<ServerSelectActivity>>(1);

    presenterBinders.add(new presenterBinder());

    return presenterBinders;
  }

  // Presenter ServerSelectActivity.presenter
  public class presenterBinder extends PresenterField<ServerSelectActivity> {
    public presenterBinder() {
      // "presenter" must match the name of the ServerSelectActivity field that bind(...) assigns
      // below.
      super("presenter", PresenterType.LOCAL, null, ServerSelectPresenter.class);
    }

    @Override public void bind(ServerSelectActivity target, MvpPresenter presenter) {
      // The cast holds only if the field is declared with type ServerSelectPresenter, which
      // matches the class passed to the super constructor.
      target.presenter = (ServerSelectPresenter) presenter;
    }

    @Override public MvpPresenter<?> providePresenter(ServerSelectActivity target) {
      // Builds the presenter with no arguments; the activity's onCreate supplies its repositories
      // later through initialize.
      return new ServerSelectPresenter();
    }
  }
}
