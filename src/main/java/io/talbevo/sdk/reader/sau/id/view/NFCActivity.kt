package io.talbevo.sdk.reader.sau.id.view

import android.os.Bundle

import io.talbevo.sdk.IdReaderActivity
import io.talbevo.sdk.SauIdNfcBinding

/**
 * Chip reading screen for the Saudi ID, in the form of the other readers' NFCActivity: the
 * behaviour lives in the native library, the fields are what its callers read.
 */
class NFCActivity : IdReaderActivity() {

    lateinit var binding: SauIdNfcBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SauIdNfcBinding.inflate(layoutInflater)
        openReader(binding.root, binding.imageView1, binding.imageView2, binding.imageViewFail)
    }

    companion object {
        /**
         * Shared by all instances of this activity class.
         */
        @JvmField
        var sessionCount: Int = 0

        init {
            System.loadLibrary("velvilix")
        }
    }
}
