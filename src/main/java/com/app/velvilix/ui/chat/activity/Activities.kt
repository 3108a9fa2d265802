package com.app.velvilix.ui.chat.activity

import android.app.Application
import com.app.velvilix.VelvilixApp

/**
 * The application's record of the screen it runs in.
 */
object Activities {
    /**
     * A screen that is being left stops being the application's current activity; the next screen
     * sets itself when it resumes (VelvilixApp.onActivityResumed).
     */
    fun changeApplicationContext(application: Application) {
        (application as? VelvilixApp)?.currentActivity = null
    }
}
