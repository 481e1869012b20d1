package com.free.vpn.proxy.hotspot.presentation.mvp.main.login

import com.free.vpn.proxy.hotspot.data.model.auth.AccountResponse
import com.free.vpn.proxy.hotspot.data.remote.AccountRepository
import com.free.vpn.proxy.hotspot.domain.storage.IAppData
import com.free.vpn.proxy.hotspot.presentation.mvp.base.BasePresenter
import com.free.vpn.proxy.hotspot.presentation.mvp.main.MainPresenter
import com.free.vpn.proxy.hotspot.utils.AppUtils
import com.free.vpn.proxy.hotspot.utils.isValidEmail

import d.i.b.p

import e.b.b.a_2
import e.b.d.e_2
import e.b.d.f_2
import e.b.h.b_2

class LoginPresenter : BasePresenter<LoginView>() {

    private val disposables2 = a_2()
    private var appData: IAppData? = null
    private var mainPresenter: MainPresenter? = null

    fun openSignupPage(){
        f().openUrl("https://dash.vendor.example/auth/signup")
    }


    fun setAppData(appData: IAppData) {
        this.appData = appData
    }

    fun setMainPresenter(presenter: MainPresenter) {
        this.mainPresenter = presenter
    }

    fun login(email: String, pass: String) {
        if (!isValidEmail(email)) {
            f().onEmailValidationError()
            return
        }
        if (pass.length < 6) {
            f().onPassValidationError()
            return
        }

        f().showProgress()
        val deviceName = AppUtils.getDeviceName()
        val aToken = AppUtils.getAndroidId()
        disposables2.b(AccountRepository.login(email, pass, deviceName, aToken)
            .a(object : f_2<AccountResponse, AccountResponse> {
                override fun apply(it: AccountResponse): AccountResponse {
                    if (it.success) saveAccount(it)
                    return it
                }
            })
            .a(e.b.a.b.b_2.a())
            .b(b_2.a())
            .a(object : e_2<AccountResponse> {
                override fun accept(it: AccountResponse) {
                    if (it.success) {
                        val isSoon = it.subscription?.active == true &&
                                it.subscription?.status == "Purchased"
                        if (isSoon && appData != null) appData!!.notificationShown = true
                        if (mainPresenter != null) mainPresenter!!.onSignedIn()
                    } else f().onLoginError()
                }
            }, object : e_2<Throwable?> {
                override fun accept(throwable: Throwable?) {
                    throwable!!.printStackTrace()
                    f().onLoginError()
                }
            }))
    }

    private fun saveAccount(response: AccountResponse) {
        if (appData != null) {
            appData!!.token = response.token
            appData!!.userId = p().a(response)
        }
    }

    companion object {}
}
