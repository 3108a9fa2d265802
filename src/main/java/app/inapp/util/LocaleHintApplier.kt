/*
 * Copies keyboard locales into an EditorInfo's hint locales as a platform LocaleList.
 */
package app.inapp.util

import android.os.LocaleList
import android.view.inputmethod.EditorInfo
import androidx.compose.ui.text.intl.LocaleList as LocaleSet

internal object LocaleHintApplier {
    fun applyLocaleHints(editorInfo: EditorInfo, keyboardLocales: LocaleSet) {
        // An empty set clears the hints to null rather than setting an empty list.
        if (keyboardLocales == LocaleSet.Empty) {
            editorInfo.hintLocales = null
            return
        }
        editorInfo.hintLocales = LocaleList(
            *keyboardLocales.map { it.platformLocale }.toTypedArray()
        )
    }
}
