/*
 * Shows the login form in the main activity's toolbar screen and passes user actions to
 * LoginPresenter, which answers through the LoginView callbacks implemented here. onCreate
 * connects the presenter to the host MainActivity's presenter and to app storage. onViewCreated
 * attaches handlers that send the typed email and password to login, open sign-up, or start the
 * password-reset screen. showProgress hides the three buttons behind a spinner, and only
 * onLoginError brings them back, so the two form a pair. Validation callbacks only show a toast.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.main.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.free.vpn.proxy.hotspot.R
import com.free.vpn.proxy.hotspot.data.storage.AppData
import com.free.vpn.proxy.hotspot.domain.feature.metric.MetricScreen
import com.free.vpn.proxy.hotspot.presentation.mvp.main.login.LoginPresenter
import com.free.vpn.proxy.hotspot.presentation.mvp.main.login.LoginView
import com.free.vpn.proxy.hotspot.presentation.ui.main.MainActivity
import com.free.vpn.proxy.hotspot.presentation.ui.main.profile.password.ChangePasswordActivity
import com.free.vpn.proxy.hotspot.presentation.ui.main.toolbar.ToolbarFragment

class LoginFragment : ToolbarFragment<LoginView, LoginPresenter>(),
        LoginView {

    internal lateinit var presenter: LoginPresenter

    override fun getPresenter() = presenter

    override fun getTitleResId(): Int {
        return R.string.main_account
    }

    override fun getScreen(): MetricScreen {
        return MetricScreen.MainLogin
    }

    /**
     * presenter is read after super.onCreate, where the binder has assigned it. Dependencies are
     * set only when the host is a MainActivity; under any other host the presenter gets neither.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity
        (activity as? MainActivity)?.let { mainActivity ->
            presenter.setMainPresenter(mainActivity.getPresenter())
            presenter.setAppData(AppData.getInstance(context))
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.btn_login)
                .setOnClickListener {
                    // Both fields are read at click time, so the latest input is sent. The
                    // fragment runs no checks of its own; failures come back through
                    // onEmailValidationError or onPassValidationError.
                    presenter.login(requireView().findViewById<TextInputEditText>(R.id.input_email).text.toString(),
                            requireView().findViewById<TextInputEditText>(R.id.input_password).text.toString())
                }
        requireView().findViewById<TextView>(R.id.btn_sign_up)
                .setOnClickListener {
                    presenter.openSignupPage()
                }
        requireView().findViewById<TextView>(R.id.btn_forgot_password)
                .setOnClickListener {
                    // Passes true, the same flag as ProfileFragment's restore button;
                    // ProfileFragment's change-password button passes false.
                    startActivity(ChangePasswordActivity.createIntent(context!!, true))
                }
    }

    override fun onLoginError() {
        // Reverses every visibility change made by showProgress, so the user can retry.
        requireView().findViewById<ProgressBar>(R.id.progress_indicator).visibility = View.GONE
        requireView().findViewById<Button>(R.id.btn_login).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.btn_sign_up).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.btn_forgot_password).visibility = View.VISIBLE
        Toast.makeText(context, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show()
    }

    override fun onPassValidationError() {
        Toast.makeText(context, "Password too short.", Toast.LENGTH_SHORT).show()
    }

    override fun onEmailValidationError() {
        Toast.makeText(context, "Email not valid.", Toast.LENGTH_SHORT).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showProgress() {
        // INVISIBLE rather than GONE keeps the buttons' space, so the layout does not shift while
        // the spinner shows.
        requireView().findViewById<Button>(R.id.btn_login).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.btn_sign_up).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.btn_forgot_password).visibility = View.INVISIBLE
        requireView().findViewById<ProgressBar>(R.id.progress_indicator).visibility = View.VISIBLE

    }

    override fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }
        // The call is skipped if no context is attached or no installed app can handle the VIEW
        // intent, which would otherwise make startActivity throw ActivityNotFoundException.
        context?.let {
            if (intent.resolveActivity(it.packageManager) != null) {
                startActivity(intent)
            }
        }
    }
}
