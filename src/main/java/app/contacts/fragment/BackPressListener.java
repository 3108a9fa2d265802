package app.contacts.fragment;

import android.view.View;

import com.app.velvilix.ui.indepedent.fragment.IndependentContactsFragment;

import androidx.fragment.app.FragmentActivity;

public final class BackPressListener implements View.OnClickListener {

    public final IndependentContactsFragment fragment;

    public BackPressListener(IndependentContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The fragment may be detached, so getActivity() can return null; the click then does
        // nothing.
        FragmentActivity hostActivity = this.fragment.getActivity();
        if (hostActivity != null) {
            hostActivity.onBackPressed();
        }
    }
}
