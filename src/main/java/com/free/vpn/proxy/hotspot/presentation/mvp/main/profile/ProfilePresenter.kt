/*
 * Feeds the profile screen and handles logout. refresh parses the account JSON held in
 * appData.serverId and sends its devices and any subscription to the view. logout runs the
 * repository call on the io scheduler, clears stored data when it completes, and then tells the
 * main presenter on the main thread that premium is disabled. Until setDependencies runs, refresh
 * shows nothing and logout neither clears data nor notifies.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.main.profile

import com.free.vpn.proxy.hotspot.data.model.auth.AccountResponse
import com.free.vpn.proxy.hotspot.data.remote.AccountRepository
import com.free.vpn.proxy.hotspot.domain.storage.IAppData
import com.free.vpn.proxy.hotspot.presentation.mvp.base.BasePresenter
import com.free.vpn.proxy.hotspot.presentation.mvp.main.MainPresenter
import com.free.vpn.proxy.hotspot.utils.AppUtils
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProfilePresenter : BasePresenter<ProfileView>() {

    private var appData: IAppData? = null
    private var parentPresenter: MainPresenter? = null

    fun setDependencies(appData: IAppData, parentPresenter: MainPresenter) {
        this.appData = appData
        this.parentPresenter = parentPresenter
    }

    fun refresh() {
        loadAccount()
    }

    private fun loadAccount() {
        // A null appData or a null serverId becomes an empty string, and a blank value shows
        // nothing.
        val responseString = appData?.serverId ?: ""
        if (responseString.isNotBlank()) {
            val accountResponse = Gson().fromJson(responseString, AccountResponse::class.java)
            // Null devices become an empty list, so the device list is still refreshed when the
            // response has none.
            viewState.showDevices(accountResponse.devices ?: arrayListOf())
            val subscription = accountResponse.subscription
            if (subscription != null) {
                viewState.showSubscription(subscription)
            }
        }
    }

    fun logout() {
        val androidId = AppUtils.getAndroidId()
        AccountRepository.logout(androidId)
            .doOnComplete {
                // Runs only when the logout call completes, so stored data is kept if it fails.
                appData?.clearData()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                parentPresenter?.onPremiumDisabled()
            }, {
                viewState.showLogoutError()
            })
    }
}
