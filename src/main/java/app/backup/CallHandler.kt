package app.backup

import com.app.velvilix.conversation.main.calling.model.CallSyncStatus
import com.facebook.imagepipeline.producers.M_2
import com.facebook.imagepipeline.producers.T_2
import com.facebook.imagepipeline.producers.j_2
import com.facebook.imagepipeline.producers.v_2

abstract class CallHandler {

    abstract fun createContext(producer: j_2, listener: T_2?): v_2?

    abstract fun onProducerResult(context: v_2, outputStream: M_2.a)

    abstract fun getExtras(context: v_2, callStatus : Int) : HashMap<Any?, Any?>

    abstract fun release(context: v_2)

    companion object {
        @JvmStatic
        fun statusToCode(status: Int): Int {
            return when (status) {
                CallSyncStatus.CANCEL.value -> 80
                CallSyncStatus.BYE.value -> 90
                CallSyncStatus.TIMEOUT.value -> 30
                CallSyncStatus.REJECTED.value -> 70
                CallSyncStatus.MISSED_CALL.value -> 40
                else -> error("Unknown call status = $status")
            }
        }
    }
}
