package com.free.vpn.proxy.hotspot.presentation.mvp.main;

import com.ad.admodule.ads.AdPlacement;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.Iterator;

/**
 * Wraps each MainView call in a command object that keeps the arguments and repeats the call on a
 * given view in apply(). All command classes are inner, non-static classes, so each holds a reference
 * to this state object.
 */
public class MainView$$State extends MvpViewState<MainView> implements MainView {
  public MainView$$State() {
  }

  @Override
  public void onShowBanner(AdPlacement adPlacement, String placementId) {
    // The command is built and passed to mViewCommands.beforeApply before the view check, so it is handed on even
    // when mViews is null or empty.
    MainView$$State.OnShowBannerCommand command = new MainView$$State.OnShowBannerCommand(adPlacement, placementId);
    this.mViewCommands.beforeApply(command);
    // Views are called directly only when at least one is present. mViewCommands.afterApply gets the command only
    // after every view has been called, and not at all when there is none.
    if(this.mViews != null && !this.mViews.isEmpty()) {
      Iterator<MainView> iterator = this.mViews.iterator();

      while(iterator.hasNext()) {
        MainView view = iterator.next();
        view.onShowBanner(adPlacement, placementId);
      }

      this.mViewCommands.afterApply(command);
    }
  }

  @Override
  public void initScreen(boolean isPremium) {
    // isPremium is captured in the command now, so a later apply() passes the value from this call,
    // not a current one.
    MainView$$State.InitScreenCommand command = new MainView$$State.InitScreenCommand(isPremium);
    this.mViewCommands.beforeApply(command);
    if(this.mViews != null && !this.mViews.isEmpty()) {
      Iterator<MainView> iterator = this.mViews.iterator();

      while(iterator.hasNext()) {
        MainView view = iterator.next();
        view.initScreen(isPremium);
      }

      this.mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showLogin() {
    MainView$$State.ShowLoginCommand command = new MainView$$State.ShowLoginCommand();
    this.mViewCommands.beforeApply(command);
    if(this.mViews != null && !this.mViews.isEmpty()) {
      Iterator<MainView> iterator = this.mViews.iterator();

      while(iterator.hasNext()) {
        MainView view = iterator.next();
        view.showLogin();
      }

      this.mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showProfile() {
    MainView$$State.ShowProfileCommand command = new MainView$$State.ShowProfileCommand();
    this.mViewCommands.beforeApply(command);
    if(this.mViews != null && !this.mViews.isEmpty()) {
      Iterator<MainView> iterator = this.mViews.iterator();

      while(iterator.hasNext()) {
        MainView view = iterator.next();
        view.showProfile();
      }

      this.mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showRateDialog() {
    MainView$$State.ShowRateDialogCommand command = new MainView$$State.ShowRateDialogCommand();
    this.mViewCommands.beforeApply(command);
    if(this.mViews != null && !this.mViews.isEmpty()) {
      Iterator<MainView> iterator = this.mViews.iterator();

      while(iterator.hasNext()) {
        MainView view = iterator.next();
        view.showRateDialog();
      }

      this.mViewCommands.afterApply(command);
    }
  }

  @Override
  public void startCheckingService() {
    MainView$$State.StartCheckingServiceCommand command = new MainView$$State.StartCheckingServiceCommand();
    this.mViewCommands.beforeApply(command);
    if(this.mViews != null && !this.mViews.isEmpty()) {
      Iterator<MainView> iterator = this.mViews.iterator();

      while(iterator.hasNext()) {
        MainView view = iterator.next();
        view.startCheckingService();
      }

      this.mViewCommands.afterApply(command);
    }
  }

  @Override
  public void stopCheckingService() {
    MainView$$State.StopCheckingServiceCommand command = new MainView$$State.StopCheckingServiceCommand();
    this.mViewCommands.beforeApply(command);
    if(this.mViews != null && !this.mViews.isEmpty()) {
      Iterator<MainView> iterator = this.mViews.iterator();

      while(iterator.hasNext()) {
        MainView view = iterator.next();
        view.stopCheckingService();
      }

      this.mViewCommands.afterApply(command);
    }
  }

  @Override
  public void onPremiumChanged(boolean isPremium) {
    // Same order as the other methods: the command goes to mViewCommands.beforeApply first, the views are called,
    // then the command goes to mViewCommands.afterApply.
    MainView$$State.OnPremiumChangedCommand command = new MainView$$State.OnPremiumChangedCommand(isPremium);
    this.mViewCommands.beforeApply(command);
    if(this.mViews != null && !this.mViews.isEmpty()) {
      Iterator<MainView> iterator = this.mViews.iterator();

      while(iterator.hasNext()) {
        MainView view = iterator.next();
        view.onPremiumChanged(isPremium);
      }

      this.mViewCommands.afterApply(command);
    }
  }

  public class StopCheckingServiceCommand extends ViewCommand<MainView> {
    StopCheckingServiceCommand() {
      // The name string matches the MainView method that apply() calls. Keep the two in step when
      // renaming.
      super("stopCheckingService", AddToEndStrategy.class);
    }

    @Override
    public void apply(MainView mainView) {
      mainView.stopCheckingService();
    }
  }

  public class StartCheckingServiceCommand extends ViewCommand<MainView> {
    StartCheckingServiceCommand() {
      super("startCheckingService", AddToEndStrategy.class);
    }

    @Override
    public void apply(MainView mainView) {
      mainView.startCheckingService();
    }
  }

  public class ShowLoginCommand extends ViewCommand<MainView> {
    ShowLoginCommand() {
      super("showLogin", AddToEndStrategy.class);
    }

    @Override
    public void apply(MainView mainView) {
      mainView.showLogin();
    }
  }

  public class ShowProfileCommand extends ViewCommand<MainView> {
    ShowProfileCommand() {
      super("showProfile", AddToEndStrategy.class);
    }

    @Override
    public void apply(MainView mainView) {
      mainView.showProfile();
    }
  }

  /**
   * isPremium is final, so the command always replays the value it was created with.
   */
  public class OnPremiumChangedCommand extends ViewCommand<MainView> {
    public final boolean isPremium;

    OnPremiumChangedCommand(boolean isPremium) {
      super("onPremiumChanged", AddToEndStrategy.class);
      this.isPremium = isPremium;
    }

    @Override
    public void apply(MainView mainView) {
      mainView.onPremiumChanged(this.isPremium);
    }
  }

  /**
   * Both arguments are held by reference until apply() runs. A null placementId is passed on as it is.
   */
  public class OnShowBannerCommand extends ViewCommand<MainView> {
    public final AdPlacement adPlacement;
    public final String placementId;

    OnShowBannerCommand(AdPlacement adPlacement, String placementId) {
      super("onShowBanner", AddToEndStrategy.class);
      this.adPlacement = adPlacement;
      this.placementId = placementId;
    }

    @Override
    public void apply(MainView mainView) {
      mainView.onShowBanner(this.adPlacement, this.placementId);
    }
  }

  public class ShowRateDialogCommand extends ViewCommand<MainView> {
    ShowRateDialogCommand() {
      super("showRateDialog", AddToEndStrategy.class);
    }

    @Override
    public void apply(MainView mainView) {
      mainView.showRateDialog();
    }
  }

  public class InitScreenCommand extends ViewCommand<MainView> {
    public final boolean isPremium;

    InitScreenCommand(boolean isPremium) {
      super("initScreen", AddToEndStrategy.class);
      this.isPremium = isPremium;
    }

    @Override
    public void apply(MainView mainView) {
      mainView.initScreen(this.isPremium);
    }
  }
}
