/*
 * Groups two small helpers: a static method that registers a ConnectivityReceiver for broadcasts
 * matching a filter, and a commons-io IOTriFunction that opens a ByteChannel through
 * Files.newByteChannel.
 */
package com.app.velvilix.conversation.main.ui.conversation;

import android.content.Context;
import android.content.IntentFilter;

import app.youtube.player.util.ConnectivityReceiver;

import java.io.IOException;
import java.nio.channels.ByteChannel;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.util.Set;

import org.apache.commons.io.function.IOTriFunction;

public final class ByteChannelOpener implements IOTriFunction<Path, Set<? extends OpenOption>, FileAttribute<?>[], ByteChannel> {

    public static void registerReceiver(Context context, ConnectivityReceiver receiver, IntentFilter filter) {
        // RECEIVER_NOT_EXPORTED keeps broadcasts sent by other apps from reaching the receiver.
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public ByteChannel apply(Path path, Set<? extends OpenOption> options, FileAttribute<?>[] attrs) throws IOException {
        // The path, options and attributes are passed through unchanged, and any IOException from
        // opening the path reaches the caller.
        return Files.newByteChannel(path, options, attrs);
    }
}
