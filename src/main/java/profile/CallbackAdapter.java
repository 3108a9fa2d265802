package profile;

import android.os.Bundle;

import connection.ConnectionHelper;
import connection.PendingAction;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import velvilix.Loader;

/**
 * One adapter for two callback kinds; kind selects behaviour in native code.
 */
public final class CallbackAdapter implements ActivityResultCallback<ActivityResult>, ConnectionHelper.ConnectionCallback {
    public final int kind;
    public final Object target;

    static {
        // Binds the native methods when the class loads.
        Loader.l(-186296767);
    }

    public CallbackAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public native void onActivityResult(ActivityResult obj);

    @Override // connection.ConnectionHelper.ConnectionCallback
    public native boolean a(PendingAction pendingAction, int i, Bundle bundle);
}
