/*
 * Suspending block that sends a UserProfileRequest built from the nickname through the owner's use
 * case. It passes a new ProfileUpdater so the outcome is emitted on the owner's messages flow.
 */
package app.profile.update

import app.account.model.UserProfileRequest
import datasource.UploadRequestSource
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that sends the nickname as a profile update.
 */
class ProfileUpdateLambda(
  val owner: ProfileUpdateHandler,
  val nickname: String,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    owner.updateProfileUseCase.execute(
      owner.ProfileUpdater(),
      UploadRequestSource.Params().apply {
        request = UserProfileRequest(nickname)
      },
      owner.aesGcmEncryption)
  }
}
