/*
 * Delivers a file chooser's activity result to the WebView's pending file callback: parsed URIs on
 * RESULT_OK, null otherwise. The callback is then cleared.
 */
package app.faq

import android.app.Activity
import android.webkit.WebChromeClient
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.app.velvilix.ui.indepedent.frequently_asked_questions.WebViewFragment

class FileChooserResultCallback(private val fragment: WebViewFragment) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // With no chrome client, the result is dropped and nothing is cleared.
        val webPermissionChromeClient = fragment.chromeClient ?: return
        val resultCode = result.resultCode
        val clientCallback = webPermissionChromeClient.fileCallback
        if (resultCode == Activity.RESULT_OK) {
            val results =
                WebChromeClient.FileChooserParams.parseResult(resultCode, result.data)
            clientCallback?.onReceiveValue(results)
        } else {
            // Null tells the WebView the chooser was cancelled.
            clientCallback?.onReceiveValue(null)
        }
        // Cleared so a later result cannot answer the same callback twice.
        webPermissionChromeClient.fileCallback = null
    }

}
