package io.talbevo.sdk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the SDK's screens: reads the session token and the secure-window flag that the builder
 * puts on the intent, and ends the flow with an error status for the calling app.
 */
open class SdkBaseActivity : AppCompatActivity(), ReadErrorListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The builder passes the negation of secureWindowDisabled, so a missing extra keeps the
        // window open to screenshots.
        if (intent?.getBooleanExtra("key_secure_window_enabled", false) == true) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    fun getToken(): String {
        return intent?.getStringExtra("key_token") ?: ""
    }

    /**
     * Reports the status to the caller through the RESULT_CANCELED intent extras, then closes the
     * screen.
     */
    override fun onError(status: ErrorStatus, message: String?) {
        val data = Intent()
        data.putExtra("key_error", status)
        data.putExtra("key_error_message", message ?: getString(status.messageResId))
        setResult(Activity.RESULT_CANCELED, data)
        finish()
    }
}
