package app.ui.calllogs;

import com.app.velvilix.ui.main.fragment.calllogs.CallLogsFragment;

/**
 * Injection entry point for CallLogsFragment dependencies.
 */
public interface CallLogsFragment_GeneratedInjector {
    void injectCallLogsFragment(CallLogsFragment callLogsFragment);
}
