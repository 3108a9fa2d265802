/*
 * Dialog button handler that sends the user to a system screen for enrolling a biometric, choosing
 * the settings action by Android version and launching it through the fragment's result launcher;
 * the negative button refreshes the settings list instead.
 */
package app.applock.settings

import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Build
import android.provider.Settings
import app.call.bridge.DialogManager
import com.app.velvilix.ui.settings.fragment.appblock.AppLockSettingsFragment

class SecuritySettingsDialogListener(private val fragment: AppLockSettingsFragment) : DialogManager.DialogButtonListener {
    override fun onPositiveButtonClicked() {
        try {
            // API 30 and up: biometric enrolment limited to strong authenticators; API 28 and 29:
            // fingerprint enrolment; older: general security settings.
            val intent = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Intent(Settings.ACTION_BIOMETRIC_ENROLL).apply {
                            putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                                BiometricManager.Authenticators.BIOMETRIC_STRONG)
                        }
                    } else {
                        Intent(Settings.ACTION_FINGERPRINT_ENROLL)
                    }
                }
                else -> {
                    Intent(Settings.ACTION_SECURITY_SETTINGS)
                }
            }
            fragment.resultLauncher.launch(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            // If the version-specific screen cannot be launched, this falls back to general
            // security settings; only if that also fails is the list refreshed so it reflects the
            // unchanged state.
            try {
                fragment.resultLauncher.launch(Intent(Settings.ACTION_SECURITY_SETTINGS))
            } catch (e2: Exception) {
                e2.printStackTrace()
                fragment.refreshSettings()
            }
        }
    }

    override fun onNeutralButtonClicked() {
    }

    override fun onNegativeButtonClicked() {
        fragment.refreshSettings()
    }

    override fun onDialogDismissed() {
    }
}
