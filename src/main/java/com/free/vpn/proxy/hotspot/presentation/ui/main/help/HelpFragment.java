/*
 * Help screen: inflates a fixed layout, reports MainHelp as its metric screen and supplies the
 * toolbar title, with no behavior beyond these overrides.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.main.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.free.vpn.proxy.hotspot.R;
import com.free.vpn.proxy.hotspot.domain.feature.metric.MetricScreen;
import com.free.vpn.proxy.hotspot.presentation.mvp.main.help.HelpPresenter;
import com.free.vpn.proxy.hotspot.presentation.mvp.main.help.HelpView;
import com.free.vpn.proxy.hotspot.presentation.ui.main.toolbar.ToolbarFragment;

public class HelpFragment extends ToolbarFragment<HelpView, HelpPresenter> implements HelpView {

    /**
     * Left package-private so the presenter binder in this package can assign it.
     */
    HelpPresenter presenter;

    @Override
    public HelpPresenter getPresenter() {
        return presenter;
    }

    @Override
    public MetricScreen getScreen() {
        return MetricScreen.MainHelp;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_help, container, false);
    }

    @Override
    protected int getTitleResId() {
        return R.string.main_help_title;
    }
}
