/*
 * Runnable that turns click handling back on for the held settings fragment through
 * setClickEnabled(true).
 */
package settings;

import com.app.velvilix.ui.settings.fragment.privacy.cyrovo.menu.CyroVoSettingsFragment;

public final class CyroVoEnableRunnable implements Runnable {
    public final CyroVoSettingsFragment fragment;

    public CyroVoEnableRunnable(CyroVoSettingsFragment cyroVoSettingsFragment) {
        this.fragment = cyroVoSettingsFragment;
    }

    @Override
    public final void run() {
        this.fragment.setClickEnabled(true);
    }
}
