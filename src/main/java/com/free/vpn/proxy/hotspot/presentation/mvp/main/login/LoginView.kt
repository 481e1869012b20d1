/*
 * Declares the login screen commands: progress, input and login errors, and opening a URL.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.main.login

import com.arellomobile.mvp.MvpView

interface LoginView : MvpView {
    fun showProgress()

    fun onEmailValidationError()

    fun onPassValidationError()

    fun onLoginError()

    fun openUrl(url:String)
}
