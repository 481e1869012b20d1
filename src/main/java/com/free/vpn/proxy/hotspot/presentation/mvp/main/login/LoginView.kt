package com.free.vpn.proxy.hotspot.presentation.mvp.main.login

import d.f.a.h_2

interface LoginView : h_2 {
    fun showProgress()

    fun onEmailValidationError()

    fun onPassValidationError()

    fun onLoginError()

    fun openUrl(url:String)
}
