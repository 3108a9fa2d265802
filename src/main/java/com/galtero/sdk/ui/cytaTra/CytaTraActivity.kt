package com.galtero.sdk.ui.cytaTra

import com.galtero.sdk.databinding.ActivityCytaTraBinding
import velvilix.Loader
import upgradewalletbase.BaseCytaTraActivity

/**
 * Behaviour is declared here but implemented in the native library loaded below.
 */
class CytaTraActivity : BaseCytaTraActivity(ActivityCytaTraBinding::inflate) {

    /**
     * Accepts a nullable string, so callers may pass null.
     */
    external fun w1(value: String?)

    /** The layout's nav host opens the wallet types (its graph's start); each screen sets the title as it opens. */
    override fun initUserInterface() {
    }

    /** Shows [title] in the action bar; the screens of this activity call it as they open. */
    fun setToolbarTitle(title: String?) {
        supportActionBar?.title = title
    }

    companion object {
        @JvmField
        var stable = 0

        init {
            // Loads the library that implements the external members.
            System.loadLibrary("velvilix")
            Loader.l(-1792817803)
        }
    }
}
