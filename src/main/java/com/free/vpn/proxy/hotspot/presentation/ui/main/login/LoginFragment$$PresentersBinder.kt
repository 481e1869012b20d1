/*
 * Tells the Moxy binder how to create LoginFragment's presenter and hand it over.
 * getPresenterFields returns a single field descriptor. Its providePresenter builds a fresh
 * LoginPresenter, and its bind stores that instance in the fragment's lateinit presenter property.
 * LoginFragment.onCreate reads presenter after super.onCreate, so bind must have run by then.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.main.login

import com.free.vpn.proxy.hotspot.presentation.mvp.main.login.LoginPresenter

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import java.util.ArrayList

// Supplies and injects the local presenter of LoginFragment.
class `LoginFragment$$PresentersBinder` : PresenterBinder<LoginFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<LoginFragment>> {
        val presenters: MutableList<PresenterField<LoginFragment>> = ArrayList(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * LOCAL type scopes the presenter to this fragment rather than sharing it globally.
     */
    inner class presenterBinder : PresenterField<LoginFragment>("presenter", PresenterType.LOCAL, null, LoginPresenter::class.java) {

        override fun bind(fragment: LoginFragment, presenter: MvpPresenter<*>) {
            // Unchecked cast: anything other than a LoginPresenter here throws ClassCastException.
            fragment.presenter = presenter as LoginPresenter

        }

        override fun providePresenter(fragment: LoginFragment): MvpPresenter<*> {
            return LoginPresenter()
        }
    }
}
