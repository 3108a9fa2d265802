package missedlogs;

import com.app.velvilix.ui.main.fragment.calllogs.logs.missed.MissedCallLogsFragment;

/**
 * Entry point through which the component injects a MissedCallLogsFragment.
 */
public interface MissedCallLogsComponent {
    void inject(MissedCallLogsFragment missedCallLogsFragment);
}
