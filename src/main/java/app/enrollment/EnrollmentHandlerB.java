/*
 * Holds an EnrollmentActivity for a callback whose result handling is a native method, so its Java
 * side has no logic.
 */
package app.enrollment;

import velvilix.Loader;

import androidx.activity.result.ActivityResultCallback;

import io.talbevo.sdk.core.EnrollmentActivity;

public final class EnrollmentHandlerB implements ActivityResultCallback {

  public final EnrollmentActivity activity;

  static {
    Loader.l(-1644608765);
  }

  public EnrollmentHandlerB(final EnrollmentActivity activity) {
    this.activity = activity;
  }

  /**
   * The raw callback type makes the parameter a plain Object.
   */
  @Override
  public final native void onActivityResult(final Object result);
}
