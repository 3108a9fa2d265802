package app.contacts.fragment;

import android.app.Activity;
import android.view.View;

import com.app.velvilix.ui.indepedent.fragment.IndependentContactsFragment;

import io.talbevo.sdk.d4_2;

public final class ActionClickListener implements android.view.View.OnClickListener {

    public final int type;

    public final Object target;

    /**
     * One class serves two targets. type decides how target is cast, so the two must be passed as
     * a matching pair.
     */
    public ActionClickListener(final Object obj, final int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(final View view) {
        final int intValue = this.type;
        final Object obj = this.target;

        switch (intValue) {
            // Type 0 needs an IndependentContactsFragment and finishes its activity unless
            // detached.
            case 0:
                IndependentContactsFragment independentContactsFragment = ((IndependentContactsFragment) obj);
                Activity activity = independentContactsFragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return;
            // Any other type casts target to d4_2; a mismatched target throws ClassCastException.
            default:
                d4_2.a(((d4_2) obj), view);
                return;

        }
    }
}
