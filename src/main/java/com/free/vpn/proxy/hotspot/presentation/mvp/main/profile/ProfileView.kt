/*
 * Contract for the profile screen, through which ProfilePresenter shows devices, the subscription
 * and a logout failure.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.main.profile

import com.arellomobile.mvp.MvpView
import com.free.vpn.proxy.hotspot.data.model.auth.DeviceResponse
import com.free.vpn.proxy.hotspot.data.model.auth.SubscriptionResponse

interface ProfileView : MvpView {

    fun showLogoutError()

    fun showSubscription(subscription: SubscriptionResponse)

    fun showDevices(devices: ArrayList<DeviceResponse>)
}
