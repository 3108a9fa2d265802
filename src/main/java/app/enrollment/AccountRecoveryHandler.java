package app.enrollment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import io.talbevo.sdk.core.AccountRecoveryActivity;

/** The account recovery screen's callback for the face capture it starts (as FaceSessionHandler is the face session's). */
public final class AccountRecoveryHandler implements ActivityResultCallback<ActivityResult> {

  public final AccountRecoveryActivity activity;

  public AccountRecoveryHandler(final AccountRecoveryActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onActivityResult(final ActivityResult result) {
    AccountRecoveryActivity.a(activity, result);
  }
}
