/*
 * Forwards an activity result to a static method on EnrollmentActivity, passing along the activity
 * instance given at construction.
 */
package app.enrollment;

import velvilix.Loader;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import io.talbevo.sdk.core.EnrollmentActivity;

public final class EnrollmentHandlerA implements ActivityResultCallback<ActivityResult> {

  public final EnrollmentActivity activity;

  static {
    // Runs once, when the class is first initialized and before any instance exists.
    Loader.l(1708681949);
  }

  public EnrollmentHandlerA(final EnrollmentActivity activity) {
    this.activity = activity;
  }

  /** The scanner screen's result goes to the enrollment. */
  @Override
  public final void onActivityResult(final ActivityResult result) {
    EnrollmentActivity.a(activity, result);
  }
}
