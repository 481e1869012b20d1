package com.free.vpn.proxy.hotspot.presentation.mvp.main.login

import d.f.a.b.a_2
import d.f.a.b.b_2

open class LoginViewState : a_2<LoginView>(), LoginView {

    override fun showProgress() {
        val command = ShowProgressCommand()
        a.b(command)
        if (b != null && !b!!.isEmpty()) {
            val loginViews = b!!
            for (loginView in loginViews) {
                loginView.showProgress()
            }
            a.a(command)
        }
    }

    override fun onEmailValidationError() {
        val command = OnEmailValidationErrorCommand()
        a.b(command)
        if (b != null && !b!!.isEmpty()) {
            val loginViews = b!!
            for (loginView in loginViews) {
                loginView.onEmailValidationError()
            }
            a.a(command)
        }
    }

    override fun onPassValidationError() {
        val command = OnPassValidationErrorCommand()
        a.b(command)
        if (b != null && !b!!.isEmpty()) {
            val loginViews = b!!
            for (loginView in loginViews) {
                loginView.onPassValidationError()
            }
            a.a(command)
        }
    }

    override fun onLoginError() {
        val command = OnLoginErrorCommand()
        a.b(command)
        if (b != null && !b!!.isEmpty()) {
            val loginViews = b!!
            for (loginView in loginViews) {
                loginView.onLoginError()
            }
            a.a(command)
        }
    }

    override fun openUrl(url: String) {
        val command = OpenUrlCommand(url)
        a.b(command)
        if (b != null && !b!!.isEmpty()) {
            val loginViews = b!!
            for (loginView in loginViews) {
                loginView.openUrl(url)
            }
            a.a(command)
        }
    }

    inner class ShowProgressCommand : b_2<LoginView>("showProgress", d.f.a.b.a.a_2::class.java) {
        override fun a(view: LoginView) {
            view.showProgress()
        }
    }

    inner class OnEmailValidationErrorCommand : b_2<LoginView>("onEmailValidationError", d.f.a.b.a.a_2::class.java) {
        override fun a(view: LoginView) {
            view.onEmailValidationError()
        }
    }

    inner class OpenUrlCommand(val url:String) : b_2<LoginView>("openUrl", d.f.a.b.a.a_2::class.java) {

        override fun a(view: LoginView) {
            view.openUrl(url)
        }
    }

    inner class OnPassValidationErrorCommand : b_2<LoginView>("onPassValidationError", d.f.a.b.a.a_2::class.java) {
        override fun a(view: LoginView) {
            view.onPassValidationError()
        }
    }

    inner class OnLoginErrorCommand : b_2<LoginView>("onLoginError", d.f.a.b.a.a_2::class.java) {
        override fun a(view: LoginView) {
            view.onLoginError()
        }
    }

}
