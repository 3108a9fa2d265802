/*
 * Task success listener holding an ExportEntryUploadAction, whose invoke saves backup history with
 * the entry file's length. onSuccess itself is native.
 */
package app.backup2;

import com.google.android.gms.tasks.OnSuccessListener;

import velvilix.Loader;

public final class ExportEntrySuccessListener implements OnSuccessListener {

	public final ExportEntryUploadAction action;

	static {
		Loader.l(-92168828);
	}

	public ExportEntrySuccessListener(ExportEntryUploadAction action) {
		this.action = action;
	}

	@Override
	public native void onSuccess(Object result);
}
