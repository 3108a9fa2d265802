/*
 * Back-button handler for the web view screen: it steps back in web history when it can, and
 * otherwise asks shouldExit and sends a back press only if that returns false.
 */
package app.faq;

import kotlin.text.StringsKt;

import android.view.View;

import com.app.velvilix.ui.indepedent.frequently_asked_questions.WebViewFragment;

import androidx.fragment.app.FragmentActivity;

public final class BackNavigationListener implements View.OnClickListener {
    public final WebViewFragment fragment;
    public final WebViewLoadFunction shouldExit;

    public BackNavigationListener(WebViewFragment fragment, WebViewLoadFunction shouldExit) {
        this.fragment = fragment;
        this.shouldExit = shouldExit;
    }

    @Override
    public void onClick(View view) {
        // Any current URL containing "shory" in any letter case, such as "SHORY", skips history
        // navigation and goes straight to the exit check.
        if (!StringsKt.contains(fragment.getCurrentUrl(), "shory", true) && fragment.getViewDataBinding().webView.canGoBack()) {
            // if webview can go back
            fragment.getViewDataBinding().webView.goBack();
        } else {
            // A true result ends handling here, with no back press sent.
            boolean exit = shouldExit.invoke();
            if (!exit) {
                //pop out the fragment
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        }
    }

}
