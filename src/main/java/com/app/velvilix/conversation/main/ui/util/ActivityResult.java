package com.app.velvilix.conversation.main.ui.util;

import android.content.Intent;

/**
 * An activity result together with the request code it answers, so results from launchers and
 * from onActivityResult can be handled (or kept pending) the same way.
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
}
