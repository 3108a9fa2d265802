package app.backup

import calllog.CallSyncStatus2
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
                CallSyncStatus2.CANCEL.value -> 80
                CallSyncStatus2.BYE.value -> 90
                CallSyncStatus2.TIMEOUT.value -> 30
                CallSyncStatus2.REJECTED.value -> 70
                CallSyncStatus2.MISSED_CALL.value -> 40
                else -> error("Unknown call status = $status")
            }
        }
    }
}
