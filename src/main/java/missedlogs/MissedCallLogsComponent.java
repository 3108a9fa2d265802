package missedlogs;

import com.app.velvilix.ui.main.fragment.calllogs.logs.missed.MissedCallLogsFragment;

/**
 * Injector the fragment component implements for MissedCallLogsFragment; Hilt_MissedCallLogsFragment casts the component to it.
 */
public interface MissedCallLogsComponent {
    void injectMissedCallLogsFragment(MissedCallLogsFragment missedCallLogsFragment);
}
