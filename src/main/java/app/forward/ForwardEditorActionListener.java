/*
 * Hides the soft keyboard when an action is submitted from the search field, and leaves the action
 * itself to the field's default handling.
 */
package app.forward;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.keyboard.FeedbackPrompter;
import app.ui.binding.ForwardListBinding;

import com.app.velvilix.base.BaseFragment;
import com.app.velvilix.ui.chat.fragments.forwardmessage.NewForwardListFragment;

public final class ForwardEditorActionListener implements TextView.OnEditorActionListener {
    public final NewForwardListFragment fragment;

    public ForwardEditorActionListener(NewForwardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // IME_NULL covers a hardware Enter key, while NEXT and DONE come from the soft keyboard's
        // action button. Other actions, such as SEARCH, keep the keyboard open.
        if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
            BaseFragment fragment = this.fragment;
            FeedbackPrompter.hideKeyboard(fragment, ((ForwardListBinding) fragment.getViewDataBinding()).searchBar.searchField);
        }
        // Returning false reports the event as unconsumed, so the field still does its default
        // handling.
        return false;
    }
}
