/*
 * Relays each LoginView call to every attached view while recording it as a command, following the
 * Moxy view state pattern. Each method wraps the call in a ViewCommand and hands it to
 * mViewCommands before applying it. It then calls the views directly and reports the command as
 * applied. With no view attached the views are skipped, so the recorded command waits to be
 * applied when a view attaches. Every command uses AddToEndStrategy, so it is appended to the
 * queue and kept.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.main.login

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

open class LoginViewState : MvpViewState<LoginView>(), LoginView {

    override fun showProgress() {
        val command = ShowProgressCommand()
        mViewCommands.beforeApply(command)
        // The null and empty check covers both a view that never attached and views that have all
        // detached; afterApply runs only when at least one view got the call.
        if (mViews != null && !mViews!!.isEmpty()) {
            val loginViews = mViews!!
            for (loginView in loginViews) {
                loginView.showProgress()
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun onEmailValidationError() {
        val command = OnEmailValidationErrorCommand()
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews!!.isEmpty()) {
            val loginViews = mViews!!
            for (loginView in loginViews) {
                loginView.onEmailValidationError()
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun onPassValidationError() {
        val command = OnPassValidationErrorCommand()
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews!!.isEmpty()) {
            val loginViews = mViews!!
            for (loginView in loginViews) {
                loginView.onPassValidationError()
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun onLoginError() {
        val command = OnLoginErrorCommand()
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews!!.isEmpty()) {
            val loginViews = mViews!!
            for (loginView in loginViews) {
                loginView.onLoginError()
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun openUrl(url: String) {
        val command = OpenUrlCommand(url)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews!!.isEmpty()) {
            val loginViews = mViews!!
            for (loginView in loginViews) {
                loginView.openUrl(url)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * The name passed to ViewCommand is a tag; the strategy class decides where the command sits
     * in the queue.
     */
    inner class ShowProgressCommand : ViewCommand<LoginView>("showProgress", AddToEndStrategy::class.java) {
        override fun apply(view: LoginView) {
            view.showProgress()
        }
    }

    inner class OnEmailValidationErrorCommand : ViewCommand<LoginView>("onEmailValidationError", AddToEndStrategy::class.java) {
        override fun apply(view: LoginView) {
            view.onEmailValidationError()
        }
    }

    /**
     * Keeps the url so that a replayed command opens the same address it was created with.
     */
    inner class OpenUrlCommand(val url:String) : ViewCommand<LoginView>("openUrl", AddToEndStrategy::class.java) {

        override fun apply(view: LoginView) {
            view.openUrl(url)
        }
    }

    inner class OnPassValidationErrorCommand : ViewCommand<LoginView>("onPassValidationError", AddToEndStrategy::class.java) {
        override fun apply(view: LoginView) {
            view.onPassValidationError()
        }
    }

    inner class OnLoginErrorCommand : ViewCommand<LoginView>("onLoginError", AddToEndStrategy::class.java) {
        override fun apply(view: LoginView) {
            view.onLoginError()
        }
    }

}
