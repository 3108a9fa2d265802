package app.calllog.details;

import com.app.velvilix.ui.main.fragment.calllogs.details.CallLogDetailsFragment;

/**
 * Injection entry point for CallLogDetailsFragment dependencies.
 */
public interface CallLogDetailsComponent {
    void injectCallLogDetailsFragment(CallLogDetailsFragment callLogDetailsFragment);
}
