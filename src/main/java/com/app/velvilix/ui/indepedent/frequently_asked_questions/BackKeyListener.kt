/*
 * Handles the hardware back key for a WebView. On key-down it goes back in the page history when
 * it can; otherwise it calls loadFunction and returns its result as whether the event was used.
 */
package com.app.velvilix.ui.indepedent.frequently_asked_questions

import android.view.KeyEvent
import android.view.View
import android.webkit.WebView

class BackKeyListener(private val loadFunction: () -> Boolean) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {

        if (event.action == KeyEvent.ACTION_DOWN) {
            val webView: WebView = v as WebView
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return if (webView.canGoBack()) {
                    webView.goBack()
                    true
                } else {
                    loadFunction.invoke()
                }
            }
        }
        // Key-up events and all other keys are left to the WebView's default handling.
        return false
    }
}
