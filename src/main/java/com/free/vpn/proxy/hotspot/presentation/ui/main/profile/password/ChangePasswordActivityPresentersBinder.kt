/*
 * Links ChangePasswordActivity to its PasswordPresenter for the Moxy MVP library.
 * getPresenterFields returns a list with one field binder. providePresenter creates a new
 * PasswordPresenter, and bind writes it into the activity's presenter field, which is declared
 * with PresenterType.LOCAL and a null tag.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.main.profile.password

import com.free.vpn.proxy.hotspot.presentation.mvp.main.profile.password.PasswordPresenter

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `ChangePasswordActivity$$PresentersBinder` : PresenterBinder<ChangePasswordActivity>() {
    public override fun getPresenterFields(): MutableList<PresenterField<ChangePasswordActivity>> {
        val binders: kotlin.collections.MutableList<PresenterField<ChangePasswordActivity>> = kotlin.collections.ArrayList<PresenterField<ChangePasswordActivity>>(1)
        binders.add(presenterBinder())
        return binders
    }

    /**
     * Binder for the instance field [ChangePasswordActivity.presenter].
     */
    inner class presenterBinder : PresenterField<ChangePasswordActivity>("presenter", PresenterType.LOCAL, null, PasswordPresenter::class.java) {
        public override fun bind(target: ChangePasswordActivity, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter returns a PasswordPresenter; a presenter of
            // any other type would throw ClassCastException.
            target.presenter = presenter as PasswordPresenter
        }

        public override fun providePresenter(target: ChangePasswordActivity): MvpPresenter<*> {
            return PasswordPresenter()
        }
    }
}
