/*
 * Supplies a fresh LoginViewState as the login presenter's view state, so view commands are queued
 * through it.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.main.login

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class LoginPresenterViewStateProvider : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return LoginViewState()
    }
}
