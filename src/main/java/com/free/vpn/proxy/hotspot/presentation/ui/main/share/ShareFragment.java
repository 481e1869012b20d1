/*
 * Share screen. Its buttons forward clicks to SharePresenter, which calls back into the ShareView
 * methods here to do the Android work: opening a URL, sending a plain-text invite through the
 * system chooser, or opening the store page. The generated binder puts the presenter into the
 * package-private field. getTitleResId and getScreen give the base class the title string and the
 * metric screen.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.main.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.free.vpn.proxy.hotspot.R;
import com.free.vpn.proxy.hotspot.domain.feature.metric.MetricScreen;
import com.free.vpn.proxy.hotspot.presentation.mvp.main.share.SharePresenter;
import com.free.vpn.proxy.hotspot.presentation.mvp.main.share.ShareView;
import com.free.vpn.proxy.hotspot.presentation.ui.main.toolbar.ToolbarFragment;
import com.free.vpn.proxy.hotspot.utils.AppUtils;

/**
 * Share screen: the Facebook page, an invite to send and the store page.
 */
public class ShareFragment extends ToolbarFragment<ShareView, SharePresenter> implements ShareView {

    /**
     * Package-private so ShareFragment$$PresentersBinder can assign it.
     */
    SharePresenter presenter;

    @Override
    public SharePresenter getPresenter() {
        return presenter;
    }

    @Override
    public MetricScreen getScreen() {
        return MetricScreen.MainShare;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_share, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clicks are wired once the view exists; each button only forwards to the presenter, which
        // decides what the view does.
        view.findViewById(R.id.btn_fb_page).setOnClickListener(v -> presenter.openFbPage());
        view.findViewById(R.id.btn_invite).setOnClickListener(v -> presenter.sendInvite());
        view.findViewById(R.id.btn_market).setOnClickListener(v -> presenter.openMarketPage());
    }

    @Override
    public void openAppFbPage(String url) {
        // While the fragment is attached, getContext is the host activity, so openUrl adds no
        // FLAG_ACTIVITY_NEW_TASK.
        AppUtils.openUrl(getContext(), url);
    }

    @Override
    public void sendInviteBroadcast() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The invite text is a format string filled with the web store URL, the Play Store details
        // link followed by this app's package name.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_invite_text, AppUtils.getStoreUrl(getContext())));
        // The chooser lists the apps that accept plain text and lets the user pick one each time.
        startActivity(Intent.createChooser(intent, getString(R.string.share_invite)));
    }

    @Override
    public void openAppMarketPage() {
        AppUtils.openStorePage(getContext());
    }

    @Override
    protected int getTitleResId() {
        return R.string.main_share_title;
    }
}
