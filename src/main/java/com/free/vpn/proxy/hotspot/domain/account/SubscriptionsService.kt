/*
 * Runs a background service that polls the server for the signed-in account every five seconds and
 * stores any change in subscription state. The first start command begins fetchSubscription, and
 * each result, success or failure, ends in scheduleCheck. scheduleCheck posts the next fetch on a
 * Handler while started is true and the stored data has an account name. When the active flag or
 * status differs from the stored account JSON, the reply is saved, the notification flag is
 * updated and a BillingChanged event is posted.
 */
package com.free.vpn.proxy.hotspot.domain.account

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder

import com.free.vpn.proxy.hotspot.data.model.auth.AccountResponse
import com.free.vpn.proxy.hotspot.data.remote.AccountRepository
import com.free.vpn.proxy.hotspot.data.storage.AppData
import com.free.vpn.proxy.hotspot.domain.feature.billing.BillingChanged
import com.free.vpn.proxy.hotspot.utils.AppUtils

import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

class SubscriptionsService : Service() {

    private lateinit var appData: AppData
    private val disposables = CompositeDisposable()
    private var started = false

    override fun onCreate() {
        super.onCreate()
        appData = AppData.getInstance(this)
        started = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing started makes any check that is already posted stop instead of fetching again.
        started = false
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Only the first start command begins the polling loop; later starts return START_NOT_STICKY
     * and do not launch a second loop.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (!started) {
            started = true
            fetchSubscription()
            return START_STICKY
        }
        return START_NOT_STICKY
    }

    /**
     * Returns null when the stored string is null or blank, so a first fetch always counts as a
     * change and gets saved.
     */
    private fun loadStoredAccount(): AccountResponse? {
        val appData = AppData.getInstance(this)
        val accountJson = appData.serverId
        return if (!accountJson.isNullOrBlank()) Gson().fromJson(accountJson, AccountResponse::class.java) else null
    }

    private fun fetchSubscription() {
        val aToken = AppUtils.getAndroidId()

        disposables.add(AccountRepository.fetchUser(aToken)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : Consumer<AccountResponse> {
                override fun accept(it: AccountResponse) {
                    if (it.success) {
                        val profile = loadStoredAccount()
                        // stored subscription state is unchanged
                        if (profile != null &&
                                it.subscription?.active == profile.subscription?.active &&
                                it.subscription?.status == profile.subscription?.status) {
                            scheduleCheck()
                            return
                        }
                        // The stored token is copied into the reply before saving, which keeps it
                        // across refreshes; with no stored account it becomes empty.
                        val userId = profile?.token ?: ""
                        it.token = userId
                        appData.userId = Gson().toJson(it)

                        // Only the exact status Purchased counts; a null subscription gives false.
                        val subath = it.subscription?.status == "Purchased"
                        appData.notificationShown = subath
                        EventBus.getDefault().post(BillingChanged(subath))
                        scheduleCheck()
                    } else scheduleCheck()
                }
            }, object : Consumer<Throwable> {
                override fun accept(e: Throwable?) {
                    scheduleCheck()
                }
            }))
    }

    /**
     * Checks the subscription again after 5 seconds while the service is running.
     */
    private fun scheduleCheck() {
        Handler().postDelayed(object : Runnable {
            override fun run() {
                if (started) {
                    if (appData.hasAccountName()) {
                        fetchSubscription()
                    } else scheduleCheck()
                }
            }
        }, 5000)
    }
}
