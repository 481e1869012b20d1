/*
 * Settings screen with one switch that turns VPN use on or off through the presenter. In onCreate
 * the presenter is handed the app storage; onViewCreated wires the switch and then asks the
 * presenter to refresh, which reports the stored value back through initVpnButtonState.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.main.settings;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.free.vpn.proxy.hotspot.R;
import com.free.vpn.proxy.hotspot.data.storage.AppData;
import com.free.vpn.proxy.hotspot.domain.feature.metric.MetricScreen;
import com.free.vpn.proxy.hotspot.presentation.mvp.main.settings.SettingsPresenter;
import com.free.vpn.proxy.hotspot.presentation.mvp.main.settings.SettingsView;
import com.free.vpn.proxy.hotspot.presentation.ui.main.toolbar.ToolbarFragment;

public class SettingsFragment extends ToolbarFragment<SettingsView, SettingsPresenter> implements SettingsView {

    SettingsPresenter presenter;

    private SwitchCompat switchButton;

    @Override
    public void initVpnButtonState(boolean enabled) {
        switchButton.setChecked(enabled);
    }

    @Override
    public SettingsPresenter getPresenter() {
        return presenter;
    }

    @Override
    public MetricScreen getScreen() {
        return MetricScreen.MainSettings;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on the presenter already being bound when super.onCreate returns.
        presenter.setAppData(AppData.getInstance(getContext()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        switchButton = view.findViewById(R.id.vpn_btn_switch);
        switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            presenter.setVpnEnabled(isChecked);
        });

        // Comes after the field and listener are set, so the presenter's reply has a switch to
        // update.
        presenter.refreshVpnButton();
    }

    @Override
    protected int getTitleResId() {
        return R.string.main_settings_title;
    }
}
