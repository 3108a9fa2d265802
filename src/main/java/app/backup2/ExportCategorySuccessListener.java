/*
 * Task success listener holding an ExportCategoryCollector. Its native onSuccess receives the task
 * result, and Loader.l runs at class initialization.
 */
package app.backup2;

import com.google.android.gms.tasks.OnSuccessListener;

import velvilix.Loader;

public final class ExportCategorySuccessListener implements OnSuccessListener {

	public final ExportCategoryCollector action;

	static {
		Loader.l(-668695653);
	}

	public ExportCategorySuccessListener(ExportCategoryCollector action) {
		this.action = action;
	}

	@Override
	public native void onSuccess(Object result);
}
