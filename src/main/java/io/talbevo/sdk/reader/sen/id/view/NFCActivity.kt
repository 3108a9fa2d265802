package io.talbevo.sdk.reader.sen.id.view

import android.os.Bundle

import io.talbevo.sdk.IdReaderActivity
import io.talbevo.sdk.SenIdNfcBinding

/**
 * Chip reading screen for the Senegalese ID, in the form of the other readers' NFCActivity: the
 * behaviour lives in the native library, the fields are what its callers read.
 */
class NFCActivity : IdReaderActivity() {

    lateinit var binding: SenIdNfcBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SenIdNfcBinding.inflate(layoutInflater)
        openReader(binding.root, binding.takePhotoBtn, binding.cancelPhotoBtn, binding.imageView)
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
