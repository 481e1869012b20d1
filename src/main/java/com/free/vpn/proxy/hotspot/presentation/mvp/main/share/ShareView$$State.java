package com.free.vpn.proxy.hotspot.presentation.mvp.main.share;

import d.f.a.b.a_2;
import d.f.a.b.b_2;

import java.util.Iterator;

/**
 * Wraps each ShareView call in a command. Only OpenAppFbPageCommand carries an argument, the url.
 */
public class ShareView$$State extends a_2<ShareView> implements ShareView {
  public ShareView$$State() {
  }

  @Override
  public void openAppFbPage(String url) {
    ShareView$$State.OpenAppFbPageCommand command = new ShareView$$State.OpenAppFbPageCommand(url);
    // The command goes to this.a.b before the view check, so it is handed on even when this.b is
    // null or empty.
    this.a.b(command);
    // Views are called only when present, and this.a.a receives the command after all of them.
    if(this.b != null && !this.b.isEmpty()) {
      Iterator<ShareView> iterator = this.b.iterator();

      while(iterator.hasNext()) {
        ShareView viewCommands = iterator.next();
        viewCommands.openAppFbPage(url);
      }

      this.a.a(command);
    }
  }

  @Override
  public void openAppMarketPage() {
    ShareView$$State.OpenAppMarketPageCommand command = new ShareView$$State.OpenAppMarketPageCommand();
    this.a.b(command);
    if(this.b != null && !this.b.isEmpty()) {
      Iterator<ShareView> iterator = this.b.iterator();

      while(iterator.hasNext()) {
        ShareView viewCommands = iterator.next();
        viewCommands.openAppMarketPage();
      }

      this.a.a(command);
    }
  }

  @Override
  public void sendInviteBroadcast() {
    ShareView$$State.SendInviteBroadcastCommand command = new ShareView$$State.SendInviteBroadcastCommand();
    this.a.b(command);
    if(this.b != null && !this.b.isEmpty()) {
      Iterator<ShareView> iterator = this.b.iterator();

      while(iterator.hasNext()) {
        ShareView viewCommands = iterator.next();
        viewCommands.sendInviteBroadcast();
      }

      this.a.a(command);
    }
  }

  public class OpenAppMarketPageCommand extends b_2<ShareView> {
    OpenAppMarketPageCommand() {
      super("openAppMarketPage", d.f.a.b.a.a_2.class);
    }

    @Override
    public void a(ShareView shareView) {
      shareView.openAppMarketPage();
    }
  }

  public class OpenAppFbPageCommand extends b_2<ShareView> {
    /**
     * Held by reference, so a replay through a() passes the same url string given to
     * openAppFbPage.
     */
    public final String url;

    OpenAppFbPageCommand(String url) {
      super("openAppFbPage", d.f.a.b.a.a_2.class);
      this.url = url;
    }

    @Override
    public void a(ShareView shareView) {
      shareView.openAppFbPage(this.url);
    }
  }

  public class SendInviteBroadcastCommand extends b_2<ShareView> {
    SendInviteBroadcastCommand() {
      super("sendInviteBroadcast", d.f.a.b.a.a_2.class);
    }

    @Override
    public void a(ShareView shareView) {
      shareView.sendInviteBroadcast();
    }
  }
}
