/*
 * Holds the state a suspended call on ExportBackupService keeps between resumes: the service, an
 * EnumMap and an Iterator, plus label for where to resume and result for the value passed back in.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package app.backup2

import com.app.velvilix.ui.backup.services.ExportBackupService
import velvilix.Loader
import java.util.EnumMap
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ExportEntriesContinuation(
    val `this$0`: ExportBackupService,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var `L$0`: ExportBackupService? = null

    var `L$1`: EnumMap<*, *>? = null

    var `L$2`: Iterator<*>? = null

    var result: Any? = null

    var label: Int = 0

    public override external fun invokeSuspend(`$result`: Result<Any?>): Any?

    companion object {
        init {
            Loader.l(-617216359)
        }
    }
}
