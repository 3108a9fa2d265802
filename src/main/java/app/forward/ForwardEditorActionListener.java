package app.forward;

import android.view.KeyEvent;
import android.widget.TextView;

import app.keyboard.FeedbackPrompter;
import app.ui.binding.ForwardListBinding;

import com.app.velvilix.base.BaseFragment;
import com.app.velvilix.ui.chat.fragments.forwardmessage.NewForwardListFragment;

/**
 * Hides the keyboard when the search field submits.
 */
public final class ForwardEditorActionListener implements TextView.OnEditorActionListener {
    public final NewForwardListFragment fragment;

    public ForwardEditorActionListener(NewForwardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // 0, 5 and 6 are the platform's IME_NULL, IME_ACTION_NEXT and IME_ACTION_DONE.
        if (actionId == 0 || actionId == 5 || actionId == 6) {
            BaseFragment fragment = this.fragment;
            FeedbackPrompter.hideKeyboard(fragment, ((ForwardListBinding) fragment.getViewDataBinding()).searchBar.searchField);
        }
        // Returning false lets the default editor action handling still run.
        return false;
    }
}
