package alllogs;

import com.app.velvilix.ui.main.fragment.calllogs.logs.all.AllCallLogsFragment;

/**
 * Injector the fragment component implements for AllCallLogsFragment; Hilt_AllCallLogsFragment casts the component to it.
 */
public interface AllCallLogsComponent {
    void injectAllCallLogsFragment(AllCallLogsFragment allCallLogsFragment);
}
