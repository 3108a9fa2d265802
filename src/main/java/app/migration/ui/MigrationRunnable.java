/*
 * Runs one of three deferred actions on the target it was built with, chosen by kind. Kind 0
 * starts RegistrationActivity from a MigrationUpdateFragment, kind 1 rebuilds the app start
 * profiling config file from SentryOptions, and any other kind passes the target to B1_2.n.remove.
 * The target must have the type its kind expects, because run casts it without checking.
 */
package app.migration.ui;

import android.app.Activity;
import android.content.Intent;

import androidx.camera.core.impl.DeferrableSurface;

import com.app.velvilix.ui.apptransfer.migrationUpdate.MigrationUpdateFragment;
import com.app.velvilix.ui.registration.activity.RegistrationActivity;

import io.sentry.E1_2;
import io.sentry.F1_2;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.h3_2;
import io.sentry.i3_2;
import io.sentry.p1_2;
import io.sentry.protocol.D_2;
import io.sentry.util.d_2;
import io.sentry.util.r_2;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import u.B1_2;

public final class MigrationRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public MigrationRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                openRegistration((MigrationUpdateFragment) this.target);
                break;
            case 1:
                writeAppStartProfilingConfig((SentryOptions) this.target);
                break;
            default:
                B1_2.n.remove((DeferrableSurface) this.target);
                break;
        }
    }

    private final void openRegistration(MigrationUpdateFragment migrationUpdateFragment) {
        Intent intent = new Intent(migrationUpdateFragment.getActivity(), RegistrationActivity.class);
        // New task that clears the existing back stack.
        intent.setFlags(268468224);
        migrationUpdateFragment.startActivity(intent);
        // The activity is fetched again after startActivity and finished only when it is non-null,
        // so a detached fragment skips finish.
        Activity activity = migrationUpdateFragment.getActivity();
        if (activity != null)
            activity.finish();
    }

    // Recreates the app start profiling config file in the cache directory.
    private final void writeAppStartProfilingConfig(SentryOptions options) {
        String str = options.getCacheDirPathWithoutDsn();
        if (str == null) {
            return;
        }
        File file = new File(str, "app_start_profiling_config");
        try {
            // This runs before any option is checked, so it happens even when app start profiling
            // turns out to be disabled.
            d_2.a(file);

            // Nothing more is written when neither app start profiling nor starting the profiler
            // on app start is enabled.
            if (!options.isEnableAppStartProfiling() &&
                    !options.isStartProfilerOnAppStart()) {
                return;
            }

            // Profiling enabled only through enableAppStartProfiling also needs tracing;
            // startProfilerOnAppStart skips that requirement.
            if (!options.isStartProfilerOnAppStart() &&
                    !options.isTracingEnabled()) {
                options.getLogger().c(SentryLevel.INFO,
                        "Tracing is disabled and app start profiling will not start.");
                return;
            }

            // createNewFile returns false when the file already exists, and then nothing is
            // written.
            if (file.createNewFile()) {
                h3_2 samplingDecision;

                // Only enableAppStartProfiling consults the internal traces sampler, using an
                // app.launch/profile context; otherwise a fixed h3_2(null, false) decision is
                // used.
                if (options.isEnableAppStartProfiling()) {
                    i3_2 context =
                            new i3_2("app.launch", D_2.CUSTOM, "profile", null);
                    p1_2 samplingContext =
                            new p1_2(context, r_2.a().c());

                    samplingDecision =
                            options.getInternalTracesSampler().a(samplingContext);
                } else {
                    samplingDecision = new h3_2(null, false);
                }

                F1_2 profilingOptions = new F1_2(options, samplingDecision);

                // Try-with-resources closes the writer before the stream, so buffered output
                // reaches the file.
                try (OutputStream outputStream = new FileOutputStream(file);
                     BufferedWriter writer =
                             new BufferedWriter(
                                     new OutputStreamWriter(
                                             outputStream,
                                             E1_2.e
                                     )
                             )) {

                    options.getSerializer().e(profilingOptions, writer);

                }
            }

        } catch (Throwable e) {
            // Any Throwable from the file or serialization work is logged at ERROR and swallowed,
            // so run returns normally.
            options
                    .getLogger()
                    .b(SentryLevel.ERROR,
                            "Unable to create app start profiling config file. ",
                            e);
        }

    }
}
