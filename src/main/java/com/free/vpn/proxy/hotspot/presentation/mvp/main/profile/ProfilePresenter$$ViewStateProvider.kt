/*
 * Returns a new ProfileView$$State on each call, to serve as this presenter's view state.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.main.profile

import com.arellomobile.mvp.ViewStateProvider

class `ProfilePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState() =
        `ProfileView$$State`()
}
