/*
 * Contract for the password screen: mode setup, progress, validation and server errors, and exit
 * after success.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.main.profile.password

import com.arellomobile.mvp.MvpView

interface PasswordView : MvpView {

    fun onCompleteWithExit()

    fun initRestoreMode()

    fun initChangePassMode()

    fun showProgress()

    fun onPassValidationError()

    fun onEmailValidationError()

    fun hideProgress()

    fun onServerError()
}
