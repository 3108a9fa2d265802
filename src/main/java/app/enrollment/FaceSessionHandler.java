/*
 * Routes an activity result to FaceSessionActivity's static method a, together with the activity
 * instance captured when the handler was built.
 */
package app.enrollment;

import velvilix.Loader;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import io.talbevo.sdk.core.FaceSessionActivity;

public final class FaceSessionHandler implements ActivityResultCallback<ActivityResult> {

  public final FaceSessionActivity activity;

  static {
    Loader.l(-260859443);
  }

  public FaceSessionHandler(final FaceSessionActivity activity) {
    this.activity = activity;
  }

  /**
   * The result is passed on unchanged.
   */
  @Override
  public final void onActivityResult(final ActivityResult result) {
    FaceSessionActivity.a(activity, result);
  }
}
