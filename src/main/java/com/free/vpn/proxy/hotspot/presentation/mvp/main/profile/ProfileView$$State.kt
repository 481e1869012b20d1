/*
 * Moxy view state for ProfileView. Each of the three view calls is wrapped in a command, queued,
 * and then forwarded to the attached views, and views that attach later get the queued commands
 * replayed. All three use AddToEndStrategy, which appends to the queue instead of replacing an
 * earlier command of the same name.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.main.profile

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.free.vpn.proxy.hotspot.data.model.auth.DeviceResponse
import com.free.vpn.proxy.hotspot.data.model.auth.SubscriptionResponse

// Records each command and forwards it to the attached views, if any
class `ProfileView$$State` : MvpViewState<ProfileView>(), ProfileView {

    override fun showLogoutError() {
        val showLogoutErrorCommand = ShowLogoutErrorCommand()
        // The command is queued before delivery, so a call made with no view attached is kept and
        // applied when a view attaches.
        mViewCommands.beforeApply(showLogoutErrorCommand)
        if (mViews != null && mViews.isNotEmpty()) {
            for(view in mViews) {
                view.showLogoutError()
            }
            // This is reached only when at least one view got the call directly.
            mViewCommands.afterApply(showLogoutErrorCommand)
        }
    }
    inner class ShowLogoutErrorCommand : ViewCommand<ProfileView>("showLogoutError",
        AddToEndStrategy::class.java) {
        override fun apply(view: ProfileView) {
            view.showLogoutError()
        }
    }

    override fun showSubscription(subscription: SubscriptionResponse) {
        val showSubscriptionCommand = ShowSubscriptionCommand(subscription)
        mViewCommands.beforeApply(showSubscriptionCommand)
        if (mViews != null && mViews.isNotEmpty()) {
            for(view in mViews) {
                view.showSubscription(subscription)
            }
            mViewCommands.afterApply(showSubscriptionCommand)
        }
    }
    /**
     * Keeps the SubscriptionResponse reference it was given, and apply passes that same object on
     * replay.
     */
    inner class ShowSubscriptionCommand(val subscription: SubscriptionResponse) : ViewCommand<ProfileView>("showSubscription",
        AddToEndStrategy::class.java) {
        override fun apply(view: ProfileView) {
            view.showSubscription(subscription)
        }
    }

    override fun showDevices(devices: ArrayList<DeviceResponse>) {
        val showDevicesCommand = ShowDevicesCommand(devices)
        mViewCommands.beforeApply(showDevicesCommand)
        if (mViews != null && mViews.isNotEmpty()) {
            for(view in mViews) {
                view.showDevices(devices)
            }
            mViewCommands.afterApply(showDevicesCommand)
        }
    }
    /**
     * With AddToEndStrategy, every refresh adds one of these. After two refreshes, a newly
     * attached view receives showDevices twice, oldest list first.
     */
    inner class ShowDevicesCommand(val devices: ArrayList<DeviceResponse>) : ViewCommand<ProfileView>("showDevices",
        AddToEndStrategy::class.java) {
        override fun apply(view: ProfileView) {
            view.showDevices(devices)
        }
    }
}
