/*
 * A single function type that serves two roles chosen by kind, so one class can be passed wherever
 * a (Any) -> Any callback is expected. Both branches cast their inputs without checks, and each
 * branch returns Unit.
 */
package app.linking2

import app.ui.binding.InAppCampaignHandler
import app.call.bridge.FeatureFlags
import com.app.velvilix.ui.indepedent.frequently_asked_questions.WebViewFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import views.hide
import views.show

// kind 0 forwards a message to a callback on the main thread; any other kind toggles the web view of a fragment
internal class WebViewHandler(private val kind: Int, private val target: Any) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> {
                // For kind 0 the argument must be a String and target a (String) -> Unit, or these
                // casts throw.
                val s = p1 as String
                // A new Main-dispatcher scope is not tied to any lifecycle, so the notification
                // runs even if the caller's scope has already ended.
                CoroutineScope(Dispatchers.Main).launch {
                    NotifyFailureCoroutine(s, target as (String) -> Unit).invoke()
                }
                return Unit
            }
            else -> {
                val binding = (target as WebViewFragment).getViewDataBinding() as InAppCampaignHandler
                // The flag alone decides which view is used: one of the web view and the fallback
                // layout is shown and the other is hidden.
                if (FeatureFlags.webViewUIEnabled) {
                    binding.webView.show()
                    binding.fallbackLayout.root.hide()
                    // With no activity or intent, the web view is shown but loads nothing, and a
                    // missing url extra loads an empty string.
                    target.activity?.intent?.let { intent ->
                        binding.webView.loadUrl(
                            intent.getStringExtra(
                                "url"
                            ).orEmpty()
                        )
                    }
                } else {
                    binding.webView.hide()
                    binding.fallbackLayout.root.show()
                }
                return Unit
            }
        }
    }
}
