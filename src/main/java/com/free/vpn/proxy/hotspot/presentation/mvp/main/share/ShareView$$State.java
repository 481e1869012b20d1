/*
 * Implements ShareView by wrapping each call in a command, which goes to mViewCommands before and
 * after the call is sent to the attached views. Each command keeps its arguments so that apply()
 * can repeat the call on a view later. All three methods follow the same order: build the command,
 * call beforeApply, call every view in mViews, then call afterApply. The command classes are inner
 * and non-static, so each holds a reference to this state object.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.main.share;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.Iterator;

public class ShareView$$State extends MvpViewState<ShareView> implements ShareView {
  public ShareView$$State() {
  }

  @Override
  public void openAppFbPage(String url) {
    ShareView$$State.OpenAppFbPageCommand command = new ShareView$$State.OpenAppFbPageCommand(url);
    // The command goes to mViewCommands.beforeApply before the view check, so it is handed on even when mViews is
    // null or empty.
    this.mViewCommands.beforeApply(command);
    // Views are called only when present, and mViewCommands.afterApply receives the command after all of them.
    if(this.mViews != null && !this.mViews.isEmpty()) {
      Iterator<ShareView> iterator = this.mViews.iterator();

      while(iterator.hasNext()) {
        ShareView view = iterator.next();
        // Each attached view gets the same url, in the iteration order of mViews.
        view.openAppFbPage(url);
      }

      this.mViewCommands.afterApply(command);
    }
  }

  @Override
  public void openAppMarketPage() {
    // There are no arguments to keep, so each call builds a fresh command holding only its name
    // and strategy.
    ShareView$$State.OpenAppMarketPageCommand command = new ShareView$$State.OpenAppMarketPageCommand();
    this.mViewCommands.beforeApply(command);
    if(this.mViews != null && !this.mViews.isEmpty()) {
      Iterator<ShareView> iterator = this.mViews.iterator();

      while(iterator.hasNext()) {
        ShareView view = iterator.next();
        view.openAppMarketPage();
      }

      // This is skipped when no view is attached, so in that case only beforeApply has seen the
      // command.
      this.mViewCommands.afterApply(command);
    }
  }

  @Override
  public void sendInviteBroadcast() {
    ShareView$$State.SendInviteBroadcastCommand command = new ShareView$$State.SendInviteBroadcastCommand();
    this.mViewCommands.beforeApply(command);
    if(this.mViews != null && !this.mViews.isEmpty()) {
      Iterator<ShareView> iterator = this.mViews.iterator();

      while(iterator.hasNext()) {
        ShareView view = iterator.next();
        view.sendInviteBroadcast();
      }

      this.mViewCommands.afterApply(command);
    }
  }

  public class OpenAppMarketPageCommand extends ViewCommand<ShareView> {
    OpenAppMarketPageCommand() {
      // Every command here uses AddToEndStrategy. The name string must match the ShareView method
      // that apply() calls, so keep the two in step when renaming.
      super("openAppMarketPage", AddToEndStrategy.class);
    }

    @Override
    public void apply(ShareView shareView) {
      shareView.openAppMarketPage();
    }
  }

  public class OpenAppFbPageCommand extends ViewCommand<ShareView> {
    /**
     * Held by reference, so a replay through apply() passes the same url string given to
     * openAppFbPage.
     */
    public final String url;

    OpenAppFbPageCommand(String url) {
      // Nothing checks url, so a null is kept and passed on by apply().
      super("openAppFbPage", AddToEndStrategy.class);
      this.url = url;
    }

    @Override
    public void apply(ShareView shareView) {
      shareView.openAppFbPage(this.url);
    }
  }

  public class SendInviteBroadcastCommand extends ViewCommand<ShareView> {
    SendInviteBroadcastCommand() {
      super("sendInviteBroadcast", AddToEndStrategy.class);
    }

    @Override
    public void apply(ShareView shareView) {
      shareView.sendInviteBroadcast();
    }
  }
}
