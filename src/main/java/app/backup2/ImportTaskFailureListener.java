/*
 * Task failure listener with no fields and a native onFailure; Loader.l runs at class
 * initialization.
 */
package app.backup2;

import com.google.android.gms.tasks.OnFailureListener;

import velvilix.Loader;

public final class ImportTaskFailureListener implements OnFailureListener {

	static {
		Loader.l(1938127330);
	}

	@Override
	public native void onFailure(Exception exception);
}
