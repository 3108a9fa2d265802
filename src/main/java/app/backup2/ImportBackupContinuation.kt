/*
 * Holds the state a suspended call on ImportBackupService keeps between resumes: the Uri and
 * BackupSource it works on, an SQLCipher SQLiteDatabase, a BufferedReader, a StringBuilder, an
 * ArrayList, and a Ref.ObjectRef that boxes a mutable local shared with an inner lambda. It also
 * keeps two Int locals, plus label for the resume point and result for the value passed back in.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package app.backup2

import android.net.Uri
import backupdrive.BackupSource
import com.app.velvilix.ui.backup.services.ImportBackupService
import velvilix.Loader
import java.io.BufferedReader
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import net.zetetic.database.sqlcipher.SQLiteDatabase

class ImportBackupContinuation(
    val `this$0`: ImportBackupService,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var result: Any? = null

    var label: Int = 0

    var `L$0`: ImportBackupService? = null

    var `L$1`: Uri? = null

    var `L$2`: BackupSource? = null

    var `L$3`: SQLiteDatabase? = null

    var `L$4`: BufferedReader? = null

    var `L$5`: Ref.ObjectRef<*>? = null

    var `L$6`: StringBuilder? = null

    var `L$7`: ArrayList<*>? = null

    var `I$0`: Int = 0

    var `I$1`: Int = 0

    public override external fun invokeSuspend(`$result`: Result<Any?>): Any?

    companion object {
        init {
            Loader.l(-1180539013)
        }
    }
}
