/*
 * The roles of target and arg depend on kind, and both are cast without checks, so a pair that
 * does not fit the kind throws ClassCastException. Kind 0 returns a FileHashEntity or null. Kind 1
 * returns Unit as soon as the import coroutine is launched. Every other kind returns whatever
 * handleViewClick returns.
 */
package app.filehash

import android.view.View
import app.backup2.ImportNamesLambda
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.db.util.StatementUtil
import app.filehash2.FileHashEntity
import com.app.velvilix.conversation.main.ui.conversation.ChannelFragment
import com.app.velvilix.ui.backup.services.ImportBackupService
import kotlinx.coroutines.launch

/**
 * Shared function object; [kind] selects the work: 0 reads a file hash row through the given
 * connection, 1 starts importing the unzipped backup files, anything else forwards a view to the
 * [ChannelFragment].
 */
class DispatchFunction(private val target: Any?, private val kind: Int) : (Any?) -> Any? {
  override fun invoke(arg: Any?): Any? {
    return when (kind) {
      0 -> {
        // The statement is prepared before the try, so the finally closes it once it exists,
        // whether a row is found, none is found or an exception is thrown.
        val statement: SQLiteStatement =
          (arg as SQLiteConnection).prepare("SELECT * FROM file_hash where hash = ?")
        // A null hash is bound as SQL NULL, which never equals anything in "hash = ?", so that
        // lookup yields null.
        val hash = target as String?
        try {
          if (hash == null) {
            statement.bindNull(1)
          } else {
            statement.bindText(1, hash)
          }
          val hashIndex = StatementUtil.getColumnIndexOrThrow(statement, "hash")
          val messageUuidIndex = StatementUtil.getColumnIndexOrThrow(statement, "messageUuid")
          // Only the first matching row is read; when there is none, this branch yields null.
          if (statement.step()) {
            val storedHash = if (statement.isNull(hashIndex)) null else statement.getText(hashIndex)
            val messageUuid =
              if (statement.isNull(messageUuidIndex)) null else statement.getText(messageUuidIndex)
            FileHashEntity(storedHash, messageUuid)
          } else {
            null
          }
        } finally {
          statement.close()
        }
      }
      1 -> {
        val listOfUnzipFiles = arg as List<*>
        val service = target as ImportBackupService
        // The launch call returns at once; the import runs as a child of serviceScope on the
        // service's dispatcher.
        service.serviceScope.launch(
          service.dispatcher,
          block = ImportNamesLambda(service, listOfUnzipFiles)
        )
        Unit
      }
      else -> ChannelFragment.handleViewClick(target as ChannelFragment, arg as View)
    }
  }
}
