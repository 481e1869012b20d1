/*
 * Shows the signed-in account: a horizontal device list, a subscription card, and buttons to
 * change or restore the password and to log out. onCreate gives the presenter app storage and the
 * host MainActivity's presenter. onViewCreated prepares the device list and then asks the
 * presenter to refresh; results arrive through showDevices and showSubscription. Logout shows a
 * progress overlay, and showLogoutError is the only method here that hides it again.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.main.profile

import android.os.Bundle
import android.support.v7.widget.CardView
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import com.free.vpn.proxy.hotspot.R
import com.free.vpn.proxy.hotspot.data.model.auth.DeviceResponse
import com.free.vpn.proxy.hotspot.data.model.auth.SubscriptionResponse
import com.free.vpn.proxy.hotspot.data.storage.AppData
import com.free.vpn.proxy.hotspot.domain.feature.metric.MetricScreen
import com.free.vpn.proxy.hotspot.presentation.mvp.main.profile.ProfilePresenter
import com.free.vpn.proxy.hotspot.presentation.mvp.main.profile.ProfileView
import com.free.vpn.proxy.hotspot.presentation.ui.main.MainActivity
import com.free.vpn.proxy.hotspot.presentation.ui.main.profile.password.ChangePasswordActivity
import com.free.vpn.proxy.hotspot.presentation.ui.main.toolbar.ToolbarFragment

import android.support.v7.widget.RecyclerView

import java.util.ArrayList

class ProfileFragment : ToolbarFragment<ProfileView, ProfilePresenter>(),
        ProfileView {

    internal lateinit var presenter: ProfilePresenter

    override fun getPresenter() = presenter

    /**
     * Created once per fragment instance, so the same adapter and its last device list are
     * reattached if the view is rebuilt.
     */
    private val devicesAdapter = DevicesAdapter()

    override fun getTitleResId(): Int {
        return R.string.main_account
    }

    override fun getScreen(): MetricScreen {
        return MetricScreen.MainProfile
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setDependencies is not called when the host is not a MainActivity.
        val activity = activity
        (activity as? MainActivity)?.let { mainActivity ->
            presenter.setDependencies(AppData.getInstance(context), mainActivity.getPresenter())

        }

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_account, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager and adapter are attached before refresh, so devices delivered through
        // showDevices land in a ready list.
        requireView().findViewById<RecyclerView>(R.id.devices_list).layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
        )
        requireView().findViewById<RecyclerView>(R.id.devices_list).adapter = devicesAdapter
        presenter.refresh()

        requireView().findViewById<TextView>(R.id.btn_change_pwd).setOnClickListener {
            // false here versus true on the restore button selects the ChangePasswordActivity
            // mode; the login screen's forgot-password button also passes true.
            startActivity(ChangePasswordActivity.createIntent(context!!, false))
        }
        requireView().findViewById<TextView>(R.id.btn_restore_pwd).setOnClickListener {
            startActivity(ChangePasswordActivity.createIntent(context!!, true))
        }
        requireView().findViewById<TextView>(R.id.btn_logout).setOnClickListener {
            // The overlay is shown before logout starts and stays up unless showLogoutError runs.
            requireView().findViewById<FrameLayout>(R.id.progress_container).visibility = View.VISIBLE
            presenter.logout()
        }
    }

    override fun showLogoutError() {
        requireView().findViewById<FrameLayout>(R.id.progress_container).visibility = View.GONE
        Toast.makeText(context, "Something went wrong please try again.", Toast.LENGTH_SHORT).show()

    }

    override fun showDevices(devices: ArrayList<DeviceResponse>) {
        devicesAdapter.setDevices(devices)
    }

    override fun showSubscription(subscription: SubscriptionResponse) {
        // The card is made visible only when a subscription arrives, and nothing here hides it
        // again.
        requireView().findViewById<CardView>(R.id.subscription_container).visibility = View.VISIBLE
        // Joins price and currency with a space, so a price of 4.99 with currency USD shows as
        // "4.99 USD".
        requireView().findViewById<TextView>(R.id.price_value).text = "${subscription.price} ${subscription.currency}"
        requireView().findViewById<TextView>(R.id.status_value).text = subscription.status
        requireView().findViewById<TextView>(R.id.sub_name).text = subscription.name
        // Only hyphens are replaced, so YYYY-MM-DD becomes YYYY.MM.DD; all other characters pass
        // through unchanged.
        requireView().findViewById<TextView>(R.id.end_value).text = subscription.endDate.replace('-', '.')
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
