package capture

import androidx.camera.core.ImageProxy

/**
 * A postview image together with the request it belongs to, as FingerprintResultCallback passes
 * it to the node's output.
 */
data class ConfigurationChangeHandler(val request: PreferenceManager2.CaptureRequest?, val image: ImageProxy)
