package com.app.velvilix.ui.settings.fragment.help;

/**
 * Component entry point that injects a HelpSettingsFragment instance.
 */
public interface HelpSettingsComponent {
    void injectHelpSettingsFragment(HelpSettingsFragment helpSettingsFragment);
}
