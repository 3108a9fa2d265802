package settings;

import com.app.velvilix.ui.settings.activity.BaseSettingsActivity;

/**
 * The generated component implements this interface. SettingsContextListener casts
 * generatedComponent() to it.
 */
public interface SettingsInjector {
  /**
   * Injects the members of the {@code BaseSettingsActivity} instance.
   */
  void injectBaseSettingsActivity(BaseSettingsActivity baseSettingsActivity);
}
