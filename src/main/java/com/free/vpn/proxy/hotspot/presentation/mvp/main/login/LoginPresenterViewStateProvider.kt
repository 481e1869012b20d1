package com.free.vpn.proxy.hotspot.presentation.mvp.main.login

import d.f.a.b.a_2
import d.f.a.h_2
import d.f.a.l

open class LoginPresenterViewStateProvider : l() {
    override fun a(): a_2<out h_2> {
        return LoginViewState()
    }
}
