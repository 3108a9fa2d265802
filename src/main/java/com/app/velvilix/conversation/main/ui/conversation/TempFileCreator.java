/*
 * Holds two unrelated helpers: a static method that registers a broadcast receiver on an activity,
 * and an IOQuadFunction that creates a temp file.
 */
package com.app.velvilix.conversation.main.ui.conversation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.fragment.app.FragmentActivity;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;

import org.apache.commons.io.function.IOQuadFunction;

public final class TempFileCreator implements IOQuadFunction {
    public static void registerReceiverWithFlags(FragmentActivity activity, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // RECEIVER_NOT_EXPORTED lets only broadcasts from this app or the system reach the
        // receiver.
        activity.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override // org.apache.commons.io.function.IOQuadFunction
    public Object apply(Object dir, Object prefix, Object suffix, Object attrs) throws IOException {
        // Arguments are cast to Path, String, String and FileAttribute[]. The call then creates a
        // new empty file in dir, using .tmp when suffix is null.
        return Files.createTempFile((Path) dir, (String) prefix, (String) suffix, (FileAttribute[]) attrs);
    }
}
