/*
 * Android screen that either restores a password by email or changes it from the current, new and
 * confirmation values, serving as the view side of a PasswordPresenter. onCreate reads the restore
 * flag written by createIntent and passes it to the presenter. initRestoreMode and
 * initChangePassMode switch which inputs are visible and rewire the single button so that a tap
 * sends raw text to the presenter. Results come back through the progress, error and completion
 * callbacks, which show toasts or close the screen.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.main.profile.password

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import com.free.vpn.proxy.hotspot.R
import com.free.vpn.proxy.hotspot.domain.feature.metric.MetricScreen
import com.free.vpn.proxy.hotspot.presentation.mvp.main.profile.password.PasswordPresenter
import com.free.vpn.proxy.hotspot.presentation.mvp.main.profile.password.PasswordView
import com.free.vpn.proxy.hotspot.presentation.ui.base.BaseActivity

import android.widget.Button
import android.widget.EditText

class ChangePasswordActivity : BaseActivity<PasswordView, PasswordPresenter>(), PasswordView {

    // Assigned by the presenters binder; reading it before that assignment throws, so
    // getPresenter relies on the binder having run first.
    internal lateinit var presenter: PasswordPresenter

    override fun getMetricScreen(): MetricScreen {
        return MetricScreen.ChangePass
    }

    override fun getPresenter(): PasswordPresenter {
        return presenter
    }

    /**
     * GONE rather than INVISIBLE, so the progress container takes no layout space while hidden.
     */
    override fun showProgress() {
        findViewById<View>(R.id.progress_container).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        findViewById<View>(R.id.progress_container).visibility = View.GONE
    }

    /**
     * The application context is used because finish() closes this activity right after, and the
     * toast outlives it.
     */
    override fun onCompleteWithExit() {
        Toast.makeText(this.applicationContext, "Success", Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun onServerError() {
        Toast.makeText(this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show()
    }

    override fun onEmailValidationError() {
        Toast.makeText(this, "Email isn't correct.", Toast.LENGTH_SHORT).show()
    }

    override fun onPassValidationError() {
        Toast.makeText(this, "Password too short.", Toast.LENGTH_SHORT).show()
    }

    /**
     * Only the email field stays visible in this mode, and the three password fields are hidden.
     */
    override fun initRestoreMode() {
        supportActionBar?.title = "Restore password"
        findViewById<Button>(R.id.btn_change).text = "Restore"
        findViewById<EditText>(R.id.input_email).visibility = View.VISIBLE
        findViewById<EditText>(R.id.input_pwd).visibility = View.GONE
        findViewById<EditText>(R.id.input_new_pwd).visibility = View.GONE
        findViewById<EditText>(R.id.input_confirm_new_pwd).visibility = View.GONE
        // setOnClickListener replaces any earlier listener, so only the handler for the latest
        // mode runs. The text is read at tap time, not when the mode is set up.
        findViewById<Button>(R.id.btn_change).setOnClickListener {
            val email = findViewById<EditText>(R.id.input_email).text.toString()
            presenter.restorePassword(email)
        }
    }

    /**
     * This is the inverse of restore mode: the email field is hidden and the three password fields
     * are shown.
     */
    override fun initChangePassMode() {
        supportActionBar?.title = "Change password"
        findViewById<Button>(R.id.btn_change).text = "Change"
        findViewById<EditText>(R.id.input_email).visibility = View.GONE
        findViewById<EditText>(R.id.input_pwd).visibility = View.VISIBLE
        findViewById<EditText>(R.id.input_new_pwd).visibility = View.VISIBLE
        findViewById<EditText>(R.id.input_confirm_new_pwd).visibility = View.VISIBLE
        // No comparison or length check happens here; the three strings go to the presenter
        // unchanged.
        findViewById<Button>(R.id.btn_change).setOnClickListener {
            val pwd = findViewById<EditText>(R.id.input_pwd).text.toString()
            val newPwd = findViewById<EditText>(R.id.input_new_pwd).text.toString()
            val confirmPwd = findViewById<EditText>(R.id.input_confirm_new_pwd).text.toString()
            presenter.changePassword(pwd, newPwd, confirmPwd)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_pwd)

        setupToolbar()
        // A missing extras bundle or a missing key both give false, so change mode is the default.
        // The key must match the one createIntent writes.
        val isRestoreMode = intent?.extras?.getBoolean("is_restore_mode", false) ?: false
        presenter.setRestoreMode(isRestoreMode)

        // The back button and the toolbar up arrow both just close the screen.
        findViewById<View>(R.id.btn_back).setOnClickListener {
            finish()
        }
    }

    /**
     * android.R.id.home is the up arrow enabled in setupToolbar; every other item falls through to
     * the base handling.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    companion object {
        /**
         * For example, createIntent(context, true) stores is_restore_mode = true, so onCreate puts
         * the presenter into restore mode.
         */
        fun createIntent(context: Context, isRestoreMode: Boolean): Intent {
            val intent = Intent(context, ChangePasswordActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("is_restore_mode", isRestoreMode)
            intent.putExtras(bundle)
            return intent
        }
    }
}
