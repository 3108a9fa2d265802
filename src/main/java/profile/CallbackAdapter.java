/*
 * Adapter that serves as both an activity result callback and a commit-content listener, holding
 * an integer kind and an untyped target. Both callback bodies are native methods. The static block
 * calls Loader.l once when the class initializes.
 */
package profile;

import android.os.Bundle;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import velvilix.Loader;

public final class CallbackAdapter implements ActivityResultCallback<ActivityResult>, InputConnectionCompat.OnCommitContentListener {
    public final int kind;
    public final Object target;

    static {
        // Class initialization runs this block before any constructor or native callback of this
        // class can run.
        Loader.l(-186296767);
    }

    public CallbackAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public native void onActivityResult(ActivityResult obj);

    @Override // InputConnectionCompat.OnCommitContentListener
    public native boolean onCommitContent(InputContentInfoCompat inputContentInfo, int i, Bundle bundle);
}
