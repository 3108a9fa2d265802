/*
 * Builds the debug settings screen from an XML preference resource and seeds two entries from
 * injected helpers. The custom communication URL entry starts with the build's server host URL as
 * both its summary and its editable text. The environment list shows the stored environment as its
 * summary. Change listeners from app.debug.preferences are attached after seeding and receive this
 * fragment. The companion helper turns a stored list value into its display label.
 */
package com.app.velvilix.ui.debug

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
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

    @Inject lateinit var sessionExpiryUtil: LogoutManager

    @Inject lateinit var ioDispatcher: CoroutineDispatcher

    @Inject lateinit var mainDispatcher: CoroutineDispatcher

    @Inject lateinit var gradleUtil: GradleUtil

    /**
     * Kept as a field rather than a local and assigned in onCreatePreferences; it stays null if
     * the XML resource has no preference with that key.
     */
    var customCommunicationUrlPreference: EditTextPreference? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)

        val environmentPreference = findPreference<Preference>("environment")
        customCommunicationUrlPreference =
            findPreference<EditTextPreference>("customCommunicationUrl")

        val serverHostUrl = gradleUtil.serverHostUrl()
        // Summary and text get the same URL, so the label on screen and the editor's starting text
        // agree.
        customCommunicationUrlPreference?.summary = serverHostUrl.url
        customCommunicationUrlPreference?.text = serverHostUrl.url

        // Set the values
        setListPreferenceValue(environmentPreference, preferenceManager.getEnvironment())

        // Both listeners are given this fragment itself, so they can reach the fragment's injected
        // helpers and preferences.
        environmentPreference?.onPreferenceChangeListener =
            SessionUrlResetListener(this)

        customCommunicationUrlPreference?.onPreferenceChangeListener =
            CustomUrlChangeListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val typedValue = ContextCompat.getColor(requireContext(), R.color.contentBackgroundColor)
        view.setBackgroundColor(typedValue)
    }

    companion object {
        /**
         * Shows the readable label for a stored value, for example value "b" at index 1 of the
         * entry values gives entries[1]. A null or non-list preference is ignored. An unknown or
         * null value makes findIndexOfValue return -1, which sets the summary to an empty string.
         */
        fun setListPreferenceValue(
            listPreference: Preference?,
            value: String?,
        ) {
            if (listPreference is ListPreference) {
                val entryIndex: Int =
                    listPreference.findIndexOfValue(value)
                listPreference.summary =
                    if (entryIndex >= 0) listPreference.entries[entryIndex] else ""
            }
        }
    }
}
