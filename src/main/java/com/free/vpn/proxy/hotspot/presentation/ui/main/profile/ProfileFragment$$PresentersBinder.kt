/*
 * Tells the Moxy binder how to create ProfileFragment's presenter and hand it over. The single
 * field descriptor's providePresenter builds a new ProfilePresenter, and its bind assigns that
 * instance to the fragment's lateinit presenter. The fragment uses presenter in onCreate right
 * after super.onCreate, so binding has to be done first.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.main.profile

import com.free.vpn.proxy.hotspot.presentation.mvp.main.profile.ProfilePresenter

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import java.util.ArrayList

// Supplies and injects the local presenter of ProfileFragment.
class `ProfileFragment$$PresentersBinder` : PresenterBinder<ProfileFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<ProfileFragment>> {
        val presenters: MutableList<PresenterField<ProfileFragment>> = ArrayList(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * LOCAL type keeps this presenter tied to the fragment instead of a shared global one.
     */
    inner class presenterBinder : PresenterField<ProfileFragment>("presenter", PresenterType.LOCAL, null, ProfilePresenter::class.java) {

        override fun bind(fragment: ProfileFragment, presenter: MvpPresenter<*>) {
            // A presenter of any other class would fail this cast with ClassCastException.
            fragment.presenter = presenter as ProfilePresenter

        }

        override fun providePresenter(fragment: ProfileFragment): MvpPresenter<*> {
            return ProfilePresenter()
        }
    }
}
