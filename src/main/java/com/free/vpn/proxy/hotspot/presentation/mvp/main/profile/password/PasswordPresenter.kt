/*
 * Handles the password screen in two modes. Restore sends a recovery request for an email, and
 * change sends the old and new passwords; both requests carry the Android ID. Each action
 * validates input locally and shows progress. It then sends the request through one subscription,
 * which hides progress and either exits on success or reports a server error.
 */
package com.free.vpn.proxy.hotspot.presentation.mvp.main.profile.password

import com.free.vpn.proxy.hotspot.data.model.auth.ChangePassResponse
import com.free.vpn.proxy.hotspot.data.remote.AccountRepository
import com.free.vpn.proxy.hotspot.presentation.mvp.base.BasePresenter
import com.free.vpn.proxy.hotspot.utils.AppUtils
import com.free.vpn.proxy.hotspot.utils.isValidEmail
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PasswordPresenter : BasePresenter<PasswordView>() {

    private var restoreMode = false

    /**
     * Picks which form the view sets up: true selects restore, false selects change-password.
     */
    fun setRestoreMode(restoreMode: Boolean) {
        this.restoreMode = restoreMode
        if(restoreMode) {
            viewState.initRestoreMode()
        } else {
            viewState.initChangePassMode()
        }
    }

    fun restorePassword(email: String) {
        if(!email.isValidEmail()) {
            viewState.onEmailValidationError()
            return
        }

        // Progress is shown only after validation passes, so a validation error never needs a
        // matching hideProgress.
        viewState.showProgress()
        val androidId = AppUtils.getAndroidId()
        subscribeToChangePass(AccountRepository.recoverPassword(email, androidId))
    }

    fun changePassword(oldPass: String, newPass: String, confirmNewPass: String) {
        // Only the new password is checked here. For example, "abc12" fails on its length of 5,
        // and "abcdef" with confirmation "abcdeg" fails on the mismatch.
        if(newPass.length < 6 || newPass != confirmNewPass) {
            viewState.onPassValidationError()
            return
        }

        viewState.showProgress()
        val androidId = AppUtils.getAndroidId()
        subscribeToChangePass(AccountRepository.changePassword(oldPass, newPass, androidId))
    }

    private fun subscribeToChangePass(single: Single<ChangePassResponse>) {
        addDisposable(
            single
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // A response with ok false is handled the same way as a failed request.
                    if(it.ok) {
                        viewState.hideProgress()
                        viewState.onCompleteWithExit()
                    } else {
                        onRequestError()
                    }
                }, {
                    onRequestError()
                })
        )
    }

    /**
     * Every failed outcome hides progress first, so the progress shown before the request is
     * cleared.
     */
    private fun onRequestError() {
        viewState.hideProgress()
        viewState.onServerError()
    }
}
