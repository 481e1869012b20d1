/*
 * Moxy view state for PasswordView. Each of the eight view calls becomes a command that is queued
 * and then delivered to the attached views, and a view that attaches later receives the queued
 * commands in order. Every command uses AddToEndStrategy, so the queue keeps appending rather than
 * replacing earlier commands of the same name. The view therefore has to cope with replays of
 * commands it has already handled.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.main.profile.password

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

// Records each command and forwards it to the attached views, if any
class `PasswordView$$State` : MvpViewState<PasswordView>(), PasswordView {

    override fun showProgress() {
        val showProgressCommand = ShowProgressCommand()
        // The command is queued before delivery, so a call made while no view is attached is not
        // lost and reaches the next view that attaches.
        mViewCommands.beforeApply(showProgressCommand)
        if (mViews != null && mViews.isNotEmpty()) {
            for(view in mViews) {
                view.showProgress()
            }
            // This is reached only when at least one view was present; with no views, the command
            // stays queued and is applied on attach instead.
            mViewCommands.afterApply(showProgressCommand)
        }
    }
    /**
     * Each inner command stores only the method name and strategy class, and apply repeats the
     * same call on a view during replay.
     */
    inner class ShowProgressCommand : ViewCommand<PasswordView>("showProgress",
        AddToEndStrategy::class.java) {
        override fun apply(view: PasswordView) {
            view.showProgress()
        }
    }

    /**
     * This is issued only by local validation, before any request, so no progress command comes
     * before it.
     */
    override fun onPassValidationError() {
        val onPassValidationErrorCommand = OnPassValidationErrorCommand()
        mViewCommands.beforeApply(onPassValidationErrorCommand)
        if (mViews != null && mViews.isNotEmpty()) {
            for(view in mViews) {
                view.onPassValidationError()
            }
            mViewCommands.afterApply(onPassValidationErrorCommand)
        }
    }
    inner class OnPassValidationErrorCommand : ViewCommand<PasswordView>("onPassValidationError",
        AddToEndStrategy::class.java) {
        override fun apply(view: PasswordView) {
            view.onPassValidationError()
        }
    }

    override fun onEmailValidationError() {
        val onEmailValidationErrorCommand = OnEmailValidationErrorCommand()
        mViewCommands.beforeApply(onEmailValidationErrorCommand)
        if (mViews != null && mViews.isNotEmpty()) {
            for(view in mViews) {
                view.onEmailValidationError()
            }
            mViewCommands.afterApply(onEmailValidationErrorCommand)
        }
    }
    inner class OnEmailValidationErrorCommand : ViewCommand<PasswordView>("onEmailValidationError",
        AddToEndStrategy::class.java) {
        override fun apply(view: PasswordView) {
            view.onEmailValidationError()
        }
    }

    /**
     * Because showProgress stays queued too, a view attaching after a finished request replays
     * showProgress and then hideProgress, and ends with progress hidden.
     */
    override fun hideProgress() {
        val hideProgressCommand = HideProgressCommand()
        mViewCommands.beforeApply(hideProgressCommand)
        if (mViews != null && mViews.isNotEmpty()) {
            for(view in mViews) {
                view.hideProgress()
            }
            mViewCommands.afterApply(hideProgressCommand)
        }
    }
    inner class HideProgressCommand : ViewCommand<PasswordView>("hideProgress",
        AddToEndStrategy::class.java) {
        override fun apply(view: PasswordView) {
            view.hideProgress()
        }
    }

    /**
     * Queued like the others, so a view recreated after a failed request sees the server error
     * again on attach.
     */
    override fun onServerError() {
        val onServerErrorCommand = OnServerErrorCommand()
        mViewCommands.beforeApply(onServerErrorCommand)
        if (mViews != null && mViews.isNotEmpty()) {
            for(view in mViews) {
                view.onServerError()
            }
            mViewCommands.afterApply(onServerErrorCommand)
        }
    }
    inner class OnServerErrorCommand : ViewCommand<PasswordView>("onServerError",
        AddToEndStrategy::class.java) {
        override fun apply(view: PasswordView) {
            view.onServerError()
        }
    }

    /**
     * Also kept in the queue, so a view attaching after success receives onCompleteWithExit again
     * during replay.
     */
    override fun onCompleteWithExit() {
        val onCompleteWithExitCommand = OnCompleteWithExitCommand()
        mViewCommands.beforeApply(onCompleteWithExitCommand)
        if (mViews != null && mViews.isNotEmpty()) {
            for(view in mViews) {
                view.onCompleteWithExit()
            }
            mViewCommands.afterApply(onCompleteWithExitCommand)
        }
    }
    inner class OnCompleteWithExitCommand : ViewCommand<PasswordView>("onCompleteWithExit",
        AddToEndStrategy::class.java) {
        override fun apply(view: PasswordView) {
            view.onCompleteWithExit()
        }
    }

    /**
     * If setRestoreMode runs more than once, both mode commands stay queued. A newly attached view
     * then gets each of them in call order, for example initRestoreMode and then
     * initChangePassMode.
     */
    override fun initChangePassMode() {
        val initChangePassModeCommand = InitChangePassModeCommand()
        mViewCommands.beforeApply(initChangePassModeCommand)
        if (mViews != null && mViews.isNotEmpty()) {
            for(view in mViews) {
                view.initChangePassMode()
            }
            mViewCommands.afterApply(initChangePassModeCommand)
        }
    }
    inner class InitChangePassModeCommand : ViewCommand<PasswordView>("initChangePassMode",
        AddToEndStrategy::class.java) {
        override fun apply(view: PasswordView) {
            view.initChangePassMode()
        }
    }

    override fun initRestoreMode() {
        val initRestoreModeCommand = InitRestoreModeCommand()
        mViewCommands.beforeApply(initRestoreModeCommand)
        if (mViews != null && mViews.isNotEmpty()) {
            for(view in mViews) {
                view.initRestoreMode()
            }
            mViewCommands.afterApply(initRestoreModeCommand)
        }
    }
    inner class InitRestoreModeCommand : ViewCommand<PasswordView>("initRestoreMode",
        AddToEndStrategy::class.java) {
        override fun apply(view: PasswordView) {
            view.initRestoreMode()
        }
    }
}
