package com.free.vpn.proxy.hotspot.presentation.ui.main.profile.password

import com.free.vpn.proxy.hotspot.presentation.mvp.main.profile.password.PasswordPresenter

import d.f.a.a.a_2
import d.f.a.a.b_2
import d.f.a.f_2
import d.f.a.i_2

class `ChangePasswordActivity$$PresentersBinder` : i_2<ChangePasswordActivity>() {
    public override fun a(): MutableList<a_2<ChangePasswordActivity>> {
        // Capacity 1 because only the presenter field is bound.
        val binders: kotlin.collections.MutableList<a_2<ChangePasswordActivity>> = kotlin.collections.ArrayList<a_2<ChangePasswordActivity>>(1)
        binders.add(presenterBinder())
        return binders
    }

    /**
     * Binder for the instance field [ChangePasswordActivity.presenter].
     */
    inner class presenterBinder : a_2<ChangePasswordActivity>("presenter", b_2.LOCAL, null, PasswordPresenter::class.java) {
        public override fun a(target: ChangePasswordActivity, presenter: f_2<*>) {
            // Stores the presenter in the activity's lateinit field.
            target.presenter = presenter as PasswordPresenter
        }

        public override fun b(target: ChangePasswordActivity): f_2<*> {
            // Builds a new PasswordPresenter on each call, with no constructor arguments.
            return PasswordPresenter()
        }
    }
}
