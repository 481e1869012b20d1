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

import d.i.b.p

import e.b.b.a_2
import e.b.d.e_2
import e.b.h.b_2

import f.g.f_2

class SubscriptionsService : Service() {

    private lateinit var appData: AppData
    private val disposables = a_2()
    private var started = false

    override fun onCreate() {
        super.onCreate()
        appData = AppData.getInstance(this)
        started = false
    }

    override fun onDestroy() {
        super.onDestroy()
        started = false
        if (!disposables.a()) {
            disposables.b()
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (!started) {
            started = true
            fetchSubscription()
            return START_STICKY
        }
        return START_NOT_STICKY
    }

    private fun loadStoredAccount(): AccountResponse? {
        val appData = AppData.getInstance(this)
        val accountJson = appData.serverId
        return if (!f_2.a(accountJson)) p().a(accountJson, AccountResponse::class.java) else null
    }

    private fun fetchSubscription() {
        val aToken = AppUtils.getAndroidId()

        disposables.b(AccountRepository.fetchUser(aToken)
            .a(e.b.a.b.b_2.a())
            .b(b_2.a())
            .a(object : e_2<AccountResponse> {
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
                        val userId = profile?.token ?: ""
                        it.token = userId
                        appData.userId = p().a(it)

                        val subath = it.subscription?.status == "Purchased"
                        appData.notificationShown = subath
                        org.greenrobot.eventbus.e_2.a().b(BillingChanged(subath))
                        scheduleCheck()
                    } else scheduleCheck()
                }
            }, object : e_2<Throwable> {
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
