package com.app.velvilix.ui.debug

import android.content.res.XmlResourceParser
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import C3.f_2
import com.app.velvilix.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import app.logout.LogoutManager
import app.debug.preferences.CustomUrlChangeListener
import app.debug.preferences.SessionUrlResetListener
import app.call.GradleUtil
import app.call.SecureSettings

@AndroidEntryPoint
class DebugPreferencesFragment : PreferenceFragmentCompat() {
    @Inject lateinit var preferenceManager: SecureSettings

    @Inject lateinit var settingsRepository: LogoutManager

    @Inject lateinit var debugPreferences: CoroutineDispatcher

    @Inject lateinit var releaseTrack: CoroutineDispatcher

    @Inject lateinit var gradleUtil: GradleUtil

    var customCommunicationUrlPreference: EditTextPreference? = null

    override fun m1(rootKey: String?) {
        // Inflates the preference XML and installs the requested screen on this fragment
        run {
            // The preference manager exists only after super.onCreate; calling earlier fails here
            // instead of later with a null.
            val preferenceManager = this.t
                ?: throw RuntimeException("This should be called after super.onCreate.")
            with(preferenceManager) {
                val preferenceScreen: PreferenceScreen = run {
                    val context = requireContext()
                    // Edits made while inflating are batched and written once by the apply below,
                    // then batching is switched off again.
                    this.e = true
                    var xmlResId = R.xml.preferences
                    val inflater = f_2(context, this)
                    val xml: XmlResourceParser = context.getResources().getXml(xmlResId)
                    val inflate = try {
                        inflater.c(xml)
                    } finally {
                        xml.close()
                    }
                    val rootPreferences = inflate as PreferenceScreen
                    rootPreferences.n(this)
                    val editor = this.d
                    if (editor != null) {
                        editor.apply()
                    }
                    this.e = false
                    rootPreferences
                }
                val prefScreen =
                    if (rootKey == null) {
                        preferenceScreen
                    } else {
                        // A non-null rootKey must name a nested PreferenceScreen; any other
                        // preference type or a missing key raises IllegalArgumentException.
                        val preference = preferenceScreen.G(rootKey)
                        (preference as? PreferenceScreen)
                            ?: throw IllegalArgumentException(
                                "Preference object with key $rootKey is not a PreferenceScreen",
                            )
                    }
                val fragment = this@DebugPreferencesFragment
                val screenManager = fragment.t
                val oldScreen = screenManager.g
                // Reinstalling the same screen is skipped so the list is not rebuilt for nothing.
                if (prefScreen !== oldScreen) {
                    oldScreen?.s()
                    screenManager.g = prefScreen
                    fragment.v = true
                    if (fragment.w) {
                        val mHandler: Handler = fragment.y
                        // At most one pending message 1 is queued, so repeated screen swaps
                        // collapse into a single rebind.
                        if (!mHandler.hasMessages(1)) {
                            mHandler.obtainMessage(1).sendToTarget()
                        }
                    }
                }
            }
        }

        val environmentPreference = findPreference<Preference>("environment")
        customCommunicationUrlPreference =
            findPreference<EditTextPreference>("customCommunicationUrl")

        // The URL field shows the server host both as its summary and as its edit text, so opening
        // the dialog starts from the current value.
        val serverHostUrl = gradleUtil.getServerHost()
        customCommunicationUrlPreference?.C(serverHostUrl.url)
        customCommunicationUrlPreference?.G(serverHostUrl.url)

        // Set the values
        setListPreferenceValue(environmentPreference, preferenceManager.getEnvironment())

        // Listeners are attached after the initial values are set, so seeding the values does not
        // fire them.
        environmentPreference?.e =
            SessionUrlResetListener(this)

        customCommunicationUrlPreference?.e =
            CustomUrlChangeListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val typedValue = ContextCompat.getColor(requireContext(), R.color.contentBackgroundColor)
        view.setBackgroundColor(typedValue)
    }

    companion object {
        private fun setListPreferenceValue(
            listPreference: Preference?,
            value: String?,
        ) {
            // Anything that is not a ListPreference, including null, is left unchanged.
            if (listPreference is ListPreference) {
                val entryIndex: Int =
                    listPreference.G(value)
                // A value not found among the entries gives index -1 and an empty summary instead
                // of an out-of-range access.
                listPreference.C(
                    if (entryIndex >= 0) listPreference.T[entryIndex] else ""
                )
            }
        }
    }
}
