package com.free.vpn.proxy.hotspot.presentation.mvp.main;

import com.ad.admodule.ads.AdPlacement;

import d.f.a.b.a_2;
import d.f.a.b.b_2;

import java.util.Iterator;

/**
 * Wraps each MainView call in a command object that keeps the arguments and repeats the call on a
 * given view in a(). All command classes are inner, non-static classes, so each holds a reference
 * to this state object.
 */
public class MainView$$State extends a_2<MainView> implements MainView {
  public MainView$$State() {
  }

  @Override
  public void onShowBanner(AdPlacement adPlacement, String placementId) {
    // The command is built and passed to this.a.b before the view check, so it is handed on even
    // when this.b is null or empty.
    MainView$$State.OnShowBannerCommand command = new MainView$$State.OnShowBannerCommand(adPlacement, placementId);
    this.a.b(command);
    // Views are called directly only when at least one is present. this.a.a gets the command only
    // after every view has been called, and not at all when there is none.
    if(this.b != null && !this.b.isEmpty()) {
      Iterator<MainView> iterator = this.b.iterator();

      while(iterator.hasNext()) {
        MainView viewCommands = iterator.next();
        viewCommands.onShowBanner(adPlacement, placementId);
      }

      this.a.a(command);
    }
  }

  @Override
  public void initScreen(boolean isPremium) {
    // isPremium is captured in the command now, so a later a() passes the value from this call,
    // not a current one.
    MainView$$State.InitScreenCommand command = new MainView$$State.InitScreenCommand(isPremium);
    this.a.b(command);
    if(this.b != null && !this.b.isEmpty()) {
      Iterator<MainView> iterator = this.b.iterator();

      while(iterator.hasNext()) {
        MainView viewCommands = iterator.next();
        viewCommands.initScreen(isPremium);
      }

      this.a.a(command);
    }
  }

  @Override
  public void showLogin() {
    MainView$$State.ShowLoginCommand command = new MainView$$State.ShowLoginCommand();
    this.a.b(command);
    if(this.b != null && !this.b.isEmpty()) {
      Iterator<MainView> iterator = this.b.iterator();

      while(iterator.hasNext()) {
        MainView viewCommands = iterator.next();
        viewCommands.showLogin();
      }

      this.a.a(command);
    }
  }

  @Override
  public void showProfile() {
    MainView$$State.ShowProfileCommand command = new MainView$$State.ShowProfileCommand();
    this.a.b(command);
    if(this.b != null && !this.b.isEmpty()) {
      Iterator<MainView> iterator = this.b.iterator();

      while(iterator.hasNext()) {
        MainView viewCommands = iterator.next();
        viewCommands.showProfile();
      }

      this.a.a(command);
    }
  }

  @Override
  public void showRateDialog() {
    MainView$$State.ShowRateDialogCommand command = new MainView$$State.ShowRateDialogCommand();
    this.a.b(command);
    if(this.b != null && !this.b.isEmpty()) {
      Iterator<MainView> iterator = this.b.iterator();

      while(iterator.hasNext()) {
        MainView viewCommands = iterator.next();
        viewCommands.showRateDialog();
      }

      this.a.a(command);
    }
  }

  @Override
  public void startCheckingService() {
    MainView$$State.StartCheckingServiceCommand command = new MainView$$State.StartCheckingServiceCommand();
    this.a.b(command);
    if(this.b != null && !this.b.isEmpty()) {
      Iterator<MainView> iterator = this.b.iterator();

      while(iterator.hasNext()) {
        MainView viewCommands = iterator.next();
        viewCommands.startCheckingService();
      }

      this.a.a(command);
    }
  }

  @Override
  public void stopCheckingService() {
    MainView$$State.StopCheckingServiceCommand command = new MainView$$State.StopCheckingServiceCommand();
    this.a.b(command);
    if(this.b != null && !this.b.isEmpty()) {
      Iterator<MainView> iterator = this.b.iterator();

      while(iterator.hasNext()) {
        MainView viewCommands = iterator.next();
        viewCommands.stopCheckingService();
      }

      this.a.a(command);
    }
  }

  @Override
  public void onPremiumChanged(boolean isPremium) {
    // Same order as the other methods: the command goes to this.a.b first, the views are called,
    // then the command goes to this.a.a.
    MainView$$State.OnPremiumChangedCommand command = new MainView$$State.OnPremiumChangedCommand(isPremium);
    this.a.b(command);
    if(this.b != null && !this.b.isEmpty()) {
      Iterator<MainView> iterator = this.b.iterator();

      while(iterator.hasNext()) {
        MainView viewCommands = iterator.next();
        viewCommands.onPremiumChanged(isPremium);
      }

      this.a.a(command);
    }
  }

  public class StopCheckingServiceCommand extends b_2<MainView> {
    StopCheckingServiceCommand() {
      // The name string matches the MainView method that a() calls. Keep the two in step when
      // renaming.
      super("stopCheckingService", d.f.a.b.a.a_2.class);
    }

    @Override
    public void a(MainView mainView) {
      mainView.stopCheckingService();
    }
  }

  public class StartCheckingServiceCommand extends b_2<MainView> {
    StartCheckingServiceCommand() {
      super("startCheckingService", d.f.a.b.a.a_2.class);
    }

    @Override
    public void a(MainView mainView) {
      mainView.startCheckingService();
    }
  }

  public class ShowLoginCommand extends b_2<MainView> {
    ShowLoginCommand() {
      super("showLogin", d.f.a.b.a.a_2.class);
    }

    @Override
    public void a(MainView mainView) {
      mainView.showLogin();
    }
  }

  public class ShowProfileCommand extends b_2<MainView> {
    ShowProfileCommand() {
      super("showProfile", d.f.a.b.a.a_2.class);
    }

    @Override
    public void a(MainView mainView) {
      mainView.showProfile();
    }
  }

  /**
   * isPremium is final, so the command always replays the value it was created with.
   */
  public class OnPremiumChangedCommand extends b_2<MainView> {
    public final boolean isPremium;

    OnPremiumChangedCommand(boolean isPremium) {
      super("onPremiumChanged", d.f.a.b.a.a_2.class);
      this.isPremium = isPremium;
    }

    @Override
    public void a(MainView mainView) {
      mainView.onPremiumChanged(this.isPremium);
    }
  }

  /**
   * Both arguments are held by reference until a() runs. A null placementId is passed on as it is.
   */
  public class OnShowBannerCommand extends b_2<MainView> {
    public final AdPlacement adPlacement;
    public final String placementId;

    OnShowBannerCommand(AdPlacement adPlacement, String placementId) {
      super("onShowBanner", d.f.a.b.a.a_2.class);
      this.adPlacement = adPlacement;
      this.placementId = placementId;
    }

    @Override
    public void a(MainView mainView) {
      mainView.onShowBanner(this.adPlacement, this.placementId);
    }
  }

  public class ShowRateDialogCommand extends b_2<MainView> {
    ShowRateDialogCommand() {
      super("showRateDialog", d.f.a.b.a.a_2.class);
    }

    @Override
    public void a(MainView mainView) {
      mainView.showRateDialog();
    }
  }

  public class InitScreenCommand extends b_2<MainView> {
    public final boolean isPremium;

    InitScreenCommand(boolean isPremium) {
      super("initScreen", d.f.a.b.a.a_2.class);
      this.isPremium = isPremium;
    }

    @Override
    public void a(MainView mainView) {
      mainView.initScreen(this.isPremium);
    }
  }
}
