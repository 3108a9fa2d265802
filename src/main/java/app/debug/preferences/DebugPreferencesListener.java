/*
 * Callback interface that applies configuration to a given DebugPreferencesFragment.
 */
package app.debug.preferences;

import com.app.velvilix.ui.debug.DebugPreferencesFragment;

public interface DebugPreferencesListener {
    void configure(DebugPreferencesFragment debugPreferencesFragment);
}
