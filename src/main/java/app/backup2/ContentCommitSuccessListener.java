package app.backup2;

import android.os.Bundle;

import com.app.velvilix.conversation.main.ui.widget.EditMessage;
import com.google.android.gms.tasks.OnSuccessListener;

import velvilix.Loader;

import androidx.core.view.inputmethod.InputContentInfoCompat;

/**
 * Serves as both a task success listener and a commit-content listener; both methods are native.
 */
public final class ContentCommitSuccessListener implements OnSuccessListener, EditMessage.OnCommitContentListener {

	public final Object value;

	static {
		Loader.l(-870644521);
	}

	public ContentCommitSuccessListener(Object value) {
		this.value = value;
	}

	@Override
	public native void onSuccess(Object result);

	@Override
	public native boolean onCommitContent(InputContentInfoCompat contentInfo, int flags, Bundle opts, String[] mimeTypes);
}
