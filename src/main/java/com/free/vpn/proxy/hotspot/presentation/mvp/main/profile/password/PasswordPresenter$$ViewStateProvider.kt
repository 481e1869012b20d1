/*
 * Returns a new PasswordView$$State on each call, to serve as this presenter's view state.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.main.profile.password

import com.arellomobile.mvp.ViewStateProvider

class `PasswordPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState() =
        `PasswordView$$State`()
}
