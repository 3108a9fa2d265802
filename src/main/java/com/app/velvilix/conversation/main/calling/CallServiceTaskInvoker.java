/*
 * A Function0 whose invoke stops FFmpegKit work and returns Unit, so Kotlin callers get a no-value
 * result.
 */
package com.app.velvilix.conversation.main.calling;

import com.app.velvilix.ui.mediaview.editor.painter.VideoPainterActivity;
import com.arthenica.ffmpegkit.FFmpegKit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Cancels FFmpegKit work (kind 1, the kind its caller uses).
 */
public final class CallServiceTaskInvoker implements Function0 {
    public final /* synthetic */ int kind;

    public /* synthetic */ CallServiceTaskInvoker(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int instanceCount = VideoPainterActivity.instanceCount;
        // With no session id, FFmpegKit.cancel() targets every running session, not only one
        // started by this caller.
        FFmpegKit.cancel();
        return Unit.INSTANCE;
    }
}
