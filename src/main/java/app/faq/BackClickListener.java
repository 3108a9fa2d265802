/*
 * Click listener that sends a back press to the fragment's host activity; when the fragment has no
 * activity, for example after detaching, the click does nothing.
 */
package app.faq;

import android.view.View;

import com.app.velvilix.ui.indepedent.frequently_asked_questions.WebViewFragment;

import androidx.fragment.app.FragmentActivity;

public final class BackClickListener implements View.OnClickListener {
    public final WebViewFragment fragment;


    public BackClickListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

}
