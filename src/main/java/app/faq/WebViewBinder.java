/*
 * Single-method contract that receives a WebViewFragment to bind.
 */
package app.faq;

import com.app.velvilix.ui.indepedent.frequently_asked_questions.WebViewFragment;

public interface WebViewBinder {
    void bind(WebViewFragment fragment);
}
