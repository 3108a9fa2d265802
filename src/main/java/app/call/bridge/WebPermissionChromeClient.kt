/*
 * Routes a web page's location and file requests to the app. A location prompt waits in
 * geoCallback and geoOrigin until LocationPermissionListener answers it after a Dexter check. A
 * file request hands an intent to intentCallback and keeps the ValueCallback in fileCallback for
 * the result.
 */
package app.call.bridge

import android.Manifest
import android.content.Context
import android.net.Uri
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.content.Intent
import com.karumi.dexter.Dexter

class WebPermissionChromeClient(
    private val intentCallback: (Intent?) -> Unit,
    private val context: Context
) : WebChromeClient() {

    var fileCallback: ValueCallback<Array<Uri>>? = null
    var geoCallback: GeolocationPermissions.Callback? = null
    var geoOrigin: String? = null

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        // These are stored before the check starts because LocationPermissionListener reads them
        // back from this client.
        geoCallback = callback
        geoOrigin = origin

        Dexter.withContext(context)
            .withPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            .withListener(LocationPermissionListener(this))
            .check()
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {

        this.fileCallback = filePathCallback

        val intent = fileChooserParams?.createIntent()
        intentCallback.invoke(intent)
        // Returning true claims the chooser for the app, so fileCallback must later be invoked,
        // even with null. Null params pass a null intent on.
        return true
    }
}
