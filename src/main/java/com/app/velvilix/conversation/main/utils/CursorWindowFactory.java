/*
 * Creates a cursor window named "4M" with a capacity of 4194304 bytes, which is 4 MiB.
 */
package com.app.velvilix.conversation.main.utils;

import android.database.CursorWindow;

public final class CursorWindowFactory {

    public static CursorWindow createWindow() {
        return new CursorWindow("4M", 4194304L);
    }
}
