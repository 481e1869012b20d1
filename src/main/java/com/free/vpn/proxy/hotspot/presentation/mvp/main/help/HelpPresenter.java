/*
 * Binds a presenter to HelpView; it adds nothing to BasePresenter.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.main.help;

import com.free.vpn.proxy.hotspot.presentation.mvp.base.BasePresenter;

public class HelpPresenter extends BasePresenter<HelpView> {

}
