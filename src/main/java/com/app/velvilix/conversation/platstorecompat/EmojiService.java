/*
 * Starts EmojiCompat setup when init is called, registering a callback that only logs whether the
 * fonts loaded; the constructor just stores the context, so nothing happens until init runs.
 */
package com.app.velvilix.conversation.platstorecompat;

import Y2.a_2;
import Y2.d_2;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import androidx.core.util.Preconditions;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.e_2;

import l0.b_2;

import util.Logger;

import z2.f_2;

public class EmojiService {

    private static final String TAG = "EmojiService";

    private final Context context;

    public EmojiService(Context context) {
        this.context = context;
    }


    public void init() {
        final f_2 fontRequest = new f_2();
        final EmojiCompat.Config config = new e_2(context, fontRequest);
        final Handler handler = d_2.a();
        final a_2 executor = new a_2(handler);
        // register the init callback on the config, dispatched through the handler's executor
        Preconditions.checkNotNull(initCallback, "initCallback cannot be null");
        // The collection is created on first use so that adding the callback never meets null.
        if (config.c == null) {
            config.c = new b_2<>(0);
        }
        config.c.add(new EmojiCompat.e_2(executor, initCallback));
        // True only below Android API 26, false on 26 and later.
        config.b = Build.VERSION.SDK_INT < 26;
        EmojiCompat.c(config);
    }

    /**
     * Each override calls the base method first and then logs; onFailed also passes the throwable
     * to the log.
     */
    private final EmojiCompat.InitCallback initCallback = new EmojiCompat.InitCallback() {

        @Override
        public void onInitialized() {
            super.onInitialized();
            Logger.log(TAG, "EmojiService succeeded in loading fonts");
        }

        @Override
        public void onFailed(Throwable e) {
            super.onFailed(e);
            Logger.log(TAG, "EmojiService failed to load fonts", e);
        }
    };

}
