package com.app.velvilix.conversation.main.ui.util;

import android.content.Intent;

/**
 * One result delivered to onActivityResult (request code, result code, data), kept as a value so it
 * can be handed on or held until the screen is ready for it.
 */
public class ActivityResult {
    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    private ActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public static ActivityResult of(int requestCode, int resultCode, Intent data) {
        return new ActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String toString() {
        return "ActivityResult{requestCode=" + requestCode + ", resultCode=" + resultCode + ", data=" + data + "}";
    }
}
