package com.app.velvilix.conversation.main.calling;

import android.app.NotificationChannel;
import android.graphics.Canvas;
import android.graphics.RectF;

import velvilix.Loader;

public final class ChannelNativeBridge {

    /**
     * Body is native; the static block must run first.
     */
    public static native NotificationChannel a(String id, String label);

    public static void clipCanvasOutside(Canvas canvas, RectF rectF) {
        // Keeps drawing outside the rect, the inverse of clipRect.
        canvas.clipOutRect(rectF);
    }
    static {
        // Loads native code before any native method can be called.
        Loader.l(1224481913);
    }
}
