/*
 * Replaces the host activity's toast with a string resource's text, after hiding the progress bar.
 */
package com.app.velvilix.ui.settings.fragment.explore.comeraai.audio

import androidx.annotation.StringRes
import com.app.velvilix.VelvilixApp
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import app.util4.hideView

fun VelvilixAiAudioTranscribeFragment.showToast(@StringRes stringID: Int) {
    // The bar is hidden even when no IndependentActivity hosts the fragment.
    viewDataBinding.progressBar.hideView()
    (activity as? IndependentActivity)?.replaceToast(VelvilixApp.context().getString(stringID))
}
