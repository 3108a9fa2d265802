package alllogs;

import com.app.velvilix.ui.main.fragment.calllogs.logs.all.AllCallLogsFragment;

/**
 * Entry point through which the component injects a AllCallLogsFragment.
 */
public interface AllCallLogsComponent {
    void inject(AllCallLogsFragment allCallLogsFragment);
}
