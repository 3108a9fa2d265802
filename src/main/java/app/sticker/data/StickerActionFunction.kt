/*
 * Runs one of two unrelated actions, chosen by kind and fed through the untyped first, second and
 * invoke argument. Kind 0 treats the argument as a database connection. It sets iconStoragePath,
 * taken from first, on favorite_sticker rows whose URL matches second. Any other kind handles a
 * Google authorization result for a backup fragment and account. It installs a
 * DriveAccessGrantedAction as the fragment's dispatcher, then either launches the pending intent
 * or runs the dispatcher at once.
 */
package app.sticker.data

import android.accounts.Account
import android.content.IntentSender
import androidx.activity.result.IntentSenderRequest
import app.log.Logger2
import androidx.sqlite.SQLiteConnection
import app.util4.simpleTagName
import app.chat.backup.DriveAccessGrantedAction
import com.app.velvilix.ui.settings.fragment.chat.backup.BaseBackupFragment
import com.google.android.gms.auth.api.identity.AuthorizationResult

class StickerActionFunction(val kind: Int, val first: Any?, val second: Any?) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Unit {
  when(kind) {
   0 ->  {
    val stmt = (p1 as SQLiteConnection).prepare("UPDATE favorite_sticker SET iconStoragePath = ? WHERE stickerUrl = ?")
    try {
      val _tmp = first as String?
      if (_tmp == null) {
        stmt.bindNull(1)
      } else {
        stmt.bindText(1, _tmp)
      }
      val _tmp_1 = second as String?
      if (_tmp_1 == null) {
        stmt.bindNull(2)
      } else {
        stmt.bindText(2, _tmp_1)
      }
      // A single step executes the UPDATE; when no row matches, nothing changes and no error is
      // raised.
      stmt.step()
    } finally {
      stmt.close()
    }
  }
  else ->  {
    val inst = (p1 as AuthorizationResult)
    val signInAccount = second as Account
    val backupFragment = first as BaseBackupFragment<*>
    // Assigned before branching, so the direct invoke in the no-intent path finds it.
    backupFragment.dispatcher = DriveAccessGrantedAction(backupFragment, signInAccount)
    val pendingIntent = inst.pendingIntent
    if (pendingIntent != null) {
      try {
        // A pending intent means the user still has to grant access. Its IntentSender is wrapped
        // in a request for the fragment's launcher.
        backupFragment.accountLauncher.launch(IntentSenderRequest.Builder(pendingIntent.intentSender).build())
      } catch (e: IntentSender.SendIntentException) {
        Logger2.error(backupFragment.simpleTagName(), "Couldn't start Authorization: ${e.localizedMessage}")
      }
    } else {
      Logger2.info(backupFragment.simpleTagName(), "Already has access")
      // The ?. is needed because the dispatcher property is nullable, even though it was assigned
      // just above.
      backupFragment.dispatcher?.invoke()
    }
  }
  }
  }
  
}
