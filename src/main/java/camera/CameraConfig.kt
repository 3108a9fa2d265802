package camera

import android.hardware.Camera
import com.app.velvilix.util.qrcodeutil.codescanner.CodeScanner

/**
 * Bundles an opened camera with its scanner, chosen sizes, rotation, and autofocus and flash
 * flags; frontFacing holds when the info's facing equals 1.
 */
class CameraConfig(
    val camera: Camera,
    info: Camera.CameraInfo,
    val scanner: CodeScanner,
    val previewSize: Point2,
    val pictureSize: Point2,
    val frameSize: Point2,
    val rotation: Int,
    val autoFocus: Boolean,
    val flashOn: Boolean
) {
    val frontFacing = info.facing == 1
}
