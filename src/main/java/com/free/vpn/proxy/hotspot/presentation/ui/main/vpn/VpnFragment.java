/*
 * Main VPN screen. onViewCreated finds the views, sends clicks on the action button, panda view
 * and server row to the presenter, schedules the panda's vertical placement and then initializes
 * the presenter with storage, a VPN agent, the local repository and a config loader. The presenter
 * drives the screen back through onPandaStateChanged, onServerChanged, onPremiumChanged and
 * onVpnConnectionError. onActivityResult routes results of screens opened with fixed request codes
 * to the presenter or to OverlayUtils, and the presenter is told to show the ad on pause and hide
 * it on resume.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.main.vpn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.free.vpn.proxy.hotspot.R;
import com.free.vpn.proxy.hotspot.data.model.Server;
import com.free.vpn.proxy.hotspot.data.storage.AppData;
import com.free.vpn.proxy.hotspot.data.storage.LocalRepository;
import com.free.vpn.proxy.hotspot.domain.feature.metric.MetricScreen;
import com.free.vpn.proxy.hotspot.domain.feature.overlay.util.OverlayUtils;
import com.free.vpn.proxy.hotspot.domain.feature.vpn.l2tp.VpnAgentFactory;
import com.free.vpn.proxy.hotspot.domain.interactor.LoadConfig;
import com.free.vpn.proxy.hotspot.presentation.mvp.main.vpn.VpnPresenter;
import com.free.vpn.proxy.hotspot.presentation.mvp.main.vpn.VpnView;
import com.free.vpn.proxy.hotspot.presentation.ui.components.PandaPhraseView;
import com.free.vpn.proxy.hotspot.presentation.ui.components.VpnActionButton;
import com.free.vpn.proxy.hotspot.presentation.ui.components.dialog.VpnErrorDialog;
import com.free.vpn.proxy.hotspot.presentation.ui.components.stateview.PandaState;
import com.free.vpn.proxy.hotspot.presentation.ui.components.stateview.PandaStateView;
import com.free.vpn.proxy.hotspot.presentation.ui.main.MainActivity;
import com.free.vpn.proxy.hotspot.presentation.ui.main.toolbar.ToolbarFragment;
import com.free.vpn.proxy.hotspot.utils.FlagUtils;
import com.free.vpn.proxy.hotspot.utils.ViewUtils;

import java.util.Locale;

public class VpnFragment extends ToolbarFragment<VpnView, VpnPresenter> implements VpnView {
    @Override
    public VpnPresenter getPresenter() {
        return presenter;
    }

    /**
     * Package-private so the presenter binder in this package can assign it.
     */
    VpnPresenter presenter;

    private VpnActionButton actionButton;
    private ImageView countryIcon;
    private TextView countryName;
    private View serverContainer;
    private PandaPhraseView phraseView;
    private PandaStateView pandaStateView;
    private View connectingView;

    /**
     * The panda's height is known only after layout, so the margin is computed in a one-shot
     * global layout listener. Example: a placeholder of 600 px, a panda of 300 px and 39 dp at
     * density 3 (117 px) give a top margin of 600 - 300 - 117 = 183.
     */
    private void setupPandaPosition() {
        pandaStateView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the relayout caused by setLayoutParams does not run this again.
                pandaStateView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int pandaViewHeight = pandaStateView.getHeight();
                // The fragment may be detached by the time layout finishes; the cast assumes the
                // host is MainActivity.
                if (getActivity() != null) {
                    int placeHolderHeight = ((MainActivity) getActivity()).getPlaceholderHeight();
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) pandaStateView.getLayoutParams();
                    params.topMargin = placeHolderHeight - pandaViewHeight - (int) ViewUtils.dpToPx(39.0F);
                    pandaStateView.setLayoutParams(params);

                    Log.e("PandaP", "pandaHeight: "+pandaViewHeight+" placeH: "+placeHolderHeight);
                }
            }
        });
    }

    @Override
    public void onAdFinish() {
        // Passes the panda's current state with true; the click handlers pass false to the same
        // call.
        presenter.handlePandaState(pandaStateView.getState(), true);
    }

    @Override
    public MetricScreen getScreen() {
        return MetricScreen.MainVpn;
    }

    @Override
    public void onVpnConnectionError() {
        // Both views are reset to Disabled before the dialog, which goes through the child
        // fragment manager so it belongs to this fragment.
        pandaStateView.setState(PandaState.State.Disabled);
        actionButton.setState(PandaState.State.Disabled);
        VpnErrorDialog.show(getChildFragmentManager());
    }

    @Override
    public void checkOverlayPermission() {
        // The presenter moves on to the usage-stats permission only when this check returns true.
        boolean hasOverlayPermission = OverlayUtils.checkPermission(this, true);
        if (hasOverlayPermission) {
            presenter.openUsageStatPermission();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Each request code is handled on its own: 681 needs RESULT_OK and data and reads the
        // "server" extra, so a cancel keeps the current server; 233 passes whether the result was
        // OK; 173 re-runs the check with false on OK; 171 acts like checkOverlayPermission on OK;
        // any other code goes to super.
        if (requestCode == 681) {
            if (resultCode == Activity.RESULT_OK && data != null)
                presenter.selectServer((Server) data.getSerializableExtra("server"));
        } else if (requestCode == 233) {
            presenter.setDisabledState(resultCode == Activity.RESULT_OK);
        } else if (requestCode == 173) {
            if (resultCode == Activity.RESULT_OK) {
                OverlayUtils.checkPermission(this, false);
            }
        } else if (requestCode == 171) {
            if (resultCode == Activity.RESULT_OK && OverlayUtils.checkPermission(this, true)) {
                presenter.openUsageStatPermission();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vpn, container, false);
    }

    @Override
    public void onPause() {
        presenter.showAd();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        OverlayUtils.checkPermission(this, false);
        presenter.hideAd();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        countryIcon = view.findViewById(R.id.country_icon);
        countryName = view.findViewById(R.id.country_name);
        pandaStateView = view.findViewById(R.id.state_view);
        phraseView = view.findViewById(R.id.panda_phrase);
        serverContainer = view.findViewById(R.id.server_container);
        actionButton = view.findViewById(R.id.btn_vpn_action);
        connectingView = view.findViewById(R.id.connecting_view);

        actionButton.setOnClickListener(v -> presenter.handlePandaState(actionButton.getState(), false));
        pandaStateView.setOnClickListener(v -> presenter.handlePandaState(pandaStateView.getState(),false));
        serverContainer.setOnClickListener(v -> presenter.openServerSelect());

        setupPandaPosition();

        // Runs last because the presenter's callbacks, such as onPandaStateChanged, use the view
        // fields assigned above.
        presenter.initialize(AppData.getInstance(getActivity()),
                VpnAgentFactory.create(this), LocalRepository.getInstance(getActivity()),
                new LoadConfig(getContext()));
    }

    private void updateConnectingView(PandaState.State state) {
        // Connecting and LoadConfig show and animate the loading view; any other state cancels a
        // running animation and hides the view with INVISIBLE, keeping its layout space.
        if (state == PandaState.State.Connecting || state == PandaState.State.LoadConfig) {
            connectingView.setVisibility(View.VISIBLE);
            ViewUtils.startLoadingAnimation(connectingView);
        } else {
            Animation animation = connectingView.getAnimation();
            if (animation != null) animation.cancel();
            connectingView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getTitleResId() {
        return R.string.main_vpn_title;
    }

    @Override
    public void onPandaStateChanged(PandaState.State state) {
        // LoadConfig, LoadConfigError and Profile remove the server row with GONE; every other
        // state, for example Connecting, shows it.
        int serverVisibility = (state == PandaState.State.LoadConfig || state == PandaState.State.LoadConfigError || state == PandaState.State.Profile) ? View.GONE : View.VISIBLE;
        serverContainer.setVisibility(serverVisibility);
        updateConnectingView(state);
        actionButton.setState(state);
        pandaStateView.setState(state);
        phraseView.applyState(state);
    }

    @Override
    public void onServerChanged(Server server) {
        if (server.isOptimal()) {
            countryName.setText("Optimal server");
            countryIcon.setImageResource(R.drawable.icon_internet);
        } else {
            // An empty language with the server's country code makes getDisplayCountry return the
            // country name in the device language; for example, "DE" gives "Germany" under
            // English.
            Locale locale = new Locale("", server.getCountryCode());
            countryName.setText(locale.getDisplayCountry());
            countryIcon.setImageResource(FlagUtils.getFlagResId(countryIcon.getContext(), server.getCountryCode()));
        }
    }

    @Override
    public void onPremiumChanged(boolean premium) {
        pandaStateView.setPremium(premium);
    }
}
