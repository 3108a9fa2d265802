/*
 * Web view client for the policy fragment. Once a page finishes loading, it shows the submit
 * button and hides the progress bar in the fragment's binding.
 */
package app.cytatra.ui

import android.content.Context
import android.webkit.WebView
import android.widget.ProgressBar
import app.ui3.setGone
import app.ui3.setVisible
import app.web.client.ExternalIntentWebViewClient
import com.galtero.sdk.ui.cytaTra.fragments.cytaTraPolicy.CytaTraPolicyFragment
import app.binding2.FragmentCytaTraPolicyBinding

internal class PolicyWebViewClient(
    val fragment: CytaTraPolicyFragment,
    context: Context?
) : ExternalIntentWebViewClient(
    context!!
) {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Any exception here, such as from casting the binding to another type, is swallowed and
        // leaves the views unchanged.
        try {
            val binding = fragment.viewDataBinding as FragmentCytaTraPolicyBinding
            binding.btnSubmit.setVisible()
            val progressBar: ProgressBar = binding.progressBar
            progressBar.setGone()
        } catch (exception: Exception) {

        }
    }
}
