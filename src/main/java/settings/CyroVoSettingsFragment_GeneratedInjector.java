/*
 * Injection entry point through which generated component code fills the settings fragment.
 */
package settings;

import com.app.velvilix.ui.settings.fragment.privacy.cyrovo.menu.CyroVoSettingsFragment;

public interface CyroVoSettingsFragment_GeneratedInjector {
    void injectCyroVoSettingsFragment(CyroVoSettingsFragment fragment);
}
