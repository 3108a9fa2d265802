/*
 * Declares the in-app module's entry points for app open, initialisation, activity lifecycle,
 * database migration, data clearing, event processing and showing from push. The lifecycle
 * callbacks take only the Activity, and the rest take a Context, most of them also an
 * SdkInstance2.
 */
package inapp.internal

import android.app.Activity
import android.content.Context
import android.os.Bundle
import storage.DatabaseManager
import app.instance.ModuleProvider
import sdk.internal.model.InAppEvent
import sdk.internal.model.SdkInstance2

internal interface InAppHandler : ModuleProvider {

    fun onAppOpen(context: Context, sdkInstance: SdkInstance2)

    fun initialise(context: Context, sdkInstance: SdkInstance2)

    fun onActivityCreated(activity: Activity)

    /**
     * Receives the new and old SdkInstance2 together with two DatabaseManager handles, one for
     * cache and one for storage.
     */
    fun onDatabaseMigration(
        context: Context,
        sdkInstance: SdkInstance2,
        oldSdkInstance: SdkInstance2,
        cacheDatabaseManager: DatabaseManager,
        storageDatabaseManager: DatabaseManager
    )

    fun onActivityStarted(activity: Activity)

    fun onActivityResumed(activity: Activity)

    fun onActivityStopped(activity: Activity)

    fun onActivityDestroyed(activity: Activity)

    fun onActivityPaused(activity: Activity)

    fun clearData(context: Context, sdkInstance: SdkInstance2)

    fun processEvent(context: Context, event: InAppEvent, sdkInstance: SdkInstance2)

    fun initialiseModule(context: Context)

    /**
     * The push payload arrives as a Bundle, with the instance to display it for.
     */
    fun showInAppFromPush(context: Context, bundle: Bundle, sdkInstance: SdkInstance2)
}
