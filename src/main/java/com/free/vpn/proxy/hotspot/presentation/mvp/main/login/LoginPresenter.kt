/*
 * Validates login input, sends it with the device name and id through AccountRepository, and
 * reports the outcome to the view or the main presenter. setAppData and setMainPresenter must be
 * called before login for the account to be saved and the sign-in to be announced; if either is
 * left null, that step is skipped silently. Saving runs inside map on the io thread, before
 * results reach the main thread.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.main.login

import com.free.vpn.proxy.hotspot.data.model.auth.AccountResponse
import com.free.vpn.proxy.hotspot.data.remote.AccountRepository
import com.free.vpn.proxy.hotspot.domain.storage.IAppData
import com.free.vpn.proxy.hotspot.presentation.mvp.base.BasePresenter
import com.free.vpn.proxy.hotspot.presentation.mvp.main.MainPresenter
import com.free.vpn.proxy.hotspot.utils.AppUtils
import com.free.vpn.proxy.hotspot.utils.isValidEmail

import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class LoginPresenter : BasePresenter<LoginView>() {

    private val disposables = CompositeDisposable()
    private var appData: IAppData? = null
    private var mainPresenter: MainPresenter? = null

    fun openSignupPage(){
        viewState.openUrl("https://dash.vendor.example/auth/signup")
    }


    fun setAppData(appData: IAppData) {
        this.appData = appData
    }

    fun setMainPresenter(presenter: MainPresenter) {
        this.mainPresenter = presenter
    }

    fun login(email: String, pass: String) {
        if (!email.isValidEmail()) {
            viewState.onEmailValidationError()
            return
        }
        // A five-character password is rejected here before any request is made; six or more
        // passes.
        if (pass.length < 6) {
            viewState.onPassValidationError()
            return
        }

        viewState.showProgress()
        val deviceName = AppUtils.getDeviceName()
        val aToken = AppUtils.getAndroidId()
        disposables.add(AccountRepository.login(email, pass, deviceName, aToken)
            .map(object : Function<AccountResponse, AccountResponse> {
                override fun apply(it: AccountResponse): AccountResponse {
                    // Only a successful reply is stored; its token and full JSON land in app data
                    // before the subscriber sees it.
                    if (it.success) saveAccount(it)
                    return it
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : Consumer<AccountResponse> {
                override fun accept(it: AccountResponse) {
                    if (it.success) {
                        // isSoon needs both the active flag set to true and the status Purchased;
                        // if either is missing, the notification flag is left unchanged.
                        val isSoon = it.subscription?.active == true &&
                                it.subscription?.status == "Purchased"
                        if (isSoon && appData != null) appData!!.notificationShown = true
                        if (mainPresenter != null) mainPresenter!!.onSignedIn()
                    } else viewState.onLoginError()
                }
            }, object : Consumer<Throwable?> {
                // Network or parse failures show the same login error as a rejected reply.
                override fun accept(throwable: Throwable?) {
                    throwable!!.printStackTrace()
                    viewState.onLoginError()
                }
            }))
    }

    override fun onDestroy() {
        // Disposing here drops a pending login so its callbacks never reach a destroyed view.
        disposables.dispose()
        super.onDestroy()
    }

    private fun saveAccount(response: AccountResponse) {
        if (appData != null) {
            appData!!.token = response.token
            appData!!.userId = Gson().toJson(response)
        }
    }

    companion object {}
}
