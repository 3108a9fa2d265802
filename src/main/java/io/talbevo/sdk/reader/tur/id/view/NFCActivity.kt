package io.talbevo.sdk.reader.tur.id.view

import android.os.Bundle

import io.talbevo.sdk.IdReaderActivity
import io.talbevo.sdk.TurIdData
import io.talbevo.sdk.TurIdNfcBinding

import kotlin.coroutines.Continuation

/**
 * Chip reading screen for the Turkish ID, in the form of the other readers' NFCActivity: the
 * behaviour lives in the native library, the fields are what its callers read.
 */
class NFCActivity : IdReaderActivity() {

    lateinit var binding: TurIdNfcBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TurIdNfcBinding.inflate(layoutInflater)
        openReader(binding.root, binding.progressContainer, binding.progressText, binding.progressIndicator)
    }

    /**
     * The tag reading task; launchReader starts it for the given activity.
     */
    class ReadTagTask {
        companion object {
            @JvmStatic
            external fun launchReader(activity: NFCActivity)
        }
    }

    companion object {
        init {
            System.loadLibrary("velvilix")
        }

        /**
         * Suspending step after a chip read; data is null when it is resumed by its continuation.
         */
        @JvmStatic
        external fun processTag(activity: NFCActivity, data: TurIdData?, continuation: Continuation<*>): Any?
    }
}
