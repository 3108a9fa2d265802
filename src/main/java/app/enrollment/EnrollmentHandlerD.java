package app.enrollment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import io.talbevo.sdk.core.EnrollmentActivity;

/** The lookup screen's result, handed to the enrollment (its lookup launcher's callback). */
public final class EnrollmentHandlerD implements ActivityResultCallback<ActivityResult> {

  public final EnrollmentActivity activity;

  public EnrollmentHandlerD(final EnrollmentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onActivityResult(final ActivityResult result) {
    EnrollmentActivity.d(activity, result);
  }
}
