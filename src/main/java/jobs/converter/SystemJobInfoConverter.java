/*
 * At construction, builds a ComponentName targeting WorkManager's SystemJobService and keeps it
 * with the supplied Clock, stored in the field named config. TAG is the Logger-prefixed tag.
 */
package jobs.converter;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;

import androidx.work.Logger;
import androidx.work.impl.background.systemjob.SystemJobService;
import androidx.work.Clock;

@SuppressLint("ClassVerificationFailure")
public final class SystemJobInfoConverter {
    public static final String TAG = Logger.tagWithPrefix("SystemJobInfoConverter");

    public final ComponentName componentName;
    public final Clock config;

    public SystemJobInfoConverter(Context context, Clock config) {
        this.config = config;
        // The application context supplies the package name for the ComponentName.
        Context appContext = context.getApplicationContext();
        this.componentName = new ComponentName(appContext, SystemJobService.class);
    }
}
