/*
 * Returns the battery capacity as text by building a PowerProfile with the context of the given
 * AudioTranscribeViewModel and calling getBatteryCapacity on it; any lookup or invocation failure
 * propagates as an exception.
 */
package app.device

import android.content.Context

class PowerProfileSupplier(
    private val audioTranscribeViewModel: AudioTranscribeViewModel,
) : () -> String {

    // Reads the battery capacity through the hidden PowerProfile class via reflection.
    override fun invoke(): String {
        val powerProfile = Class.forName("com.android.internal.os.PowerProfile")
            .getConstructor(Context::class.java)
            .newInstance(audioTranscribeViewModel.context)
        // The result is cast to Double before formatting, so any other return type throws
        // ClassCastException.
        return (Class.forName("com.android.internal.os.PowerProfile")
            .getMethod("getBatteryCapacity")
            .invoke(powerProfile) as Double).toString()
    }
}
