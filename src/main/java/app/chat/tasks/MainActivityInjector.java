/*
 * Implemented by the component that MainActivityContextListener casts to in order to inject a
 * MainActivity.
 */
package app.chat.tasks;

import com.app.velvilix.ui.main.activity.MainActivity;

public interface MainActivityInjector {
    void injectMainActivity(MainActivity mainActivity);
}
