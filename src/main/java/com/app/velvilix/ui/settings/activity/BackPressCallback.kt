/*
 * A back-press callback that starts enabled for a settings activity; its handling is native, and
 * loading the class first calls Loader.l.
 */
package com.app.velvilix.ui.settings.activity

import androidx.activity.OnBackPressedCallback
import com.newrelic.agent.android.instrumentation.Instrumented
import velvilix.Loader

@Instrumented
class BackPressCallback(@JvmField val activity: BaseSettingsActivity) : OnBackPressedCallback(true) {

    external override fun handleOnBackPressed()

    companion object {
        init {
            Loader.l(1185845386)
        }
    }
}
