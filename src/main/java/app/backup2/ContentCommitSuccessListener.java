package app.backup2;

import android.os.Bundle;

import com.app.velvilix.conversation.main.ui.widget.EditMessage;
import com.google.android.gms.tasks.OnSuccessListener;

import com.app.velvilix.ui.backup.services.ExportBackupService;
import events.DeleteBackupEvent;
import kotlin.Unit;
import org.greenrobot.eventbus.EventBus;
import velvilix.Loader;

import androidx.core.view.inputmethod.InputContentInfoCompat;

/**
 * Serves as both a task success listener and a commit-content listener; onCommitContent is native.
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
	public void onSuccess(Object result) {
		// The backup on Drive is gone: the delete-account screen goes on with the deletion.
		((ExportBackupService) value).stopForegroundAndSelf(() -> {
			EventBus.getDefault().post(DeleteBackupEvent.Success.INSTANCE);
			return Unit.INSTANCE;
		});
	}

	@Override
	public native boolean onCommitContent(InputContentInfoCompat contentInfo, int flags, Bundle opts, String[] mimeTypes);
}
