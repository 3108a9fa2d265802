package gl.egl

import android.opengl.GLES20

/**
 * The GL constants the texture code uses; the filter values are floats, as glTexParameterf takes
 * them.
 */
object GlConstants {
    const val GL_TEXTURE0: Int = GLES20.GL_TEXTURE0
    const val GL_TEXTURE_2D: Int = GLES20.GL_TEXTURE_2D
    const val GL_TEXTURE_MIN_FILTER: Int = GLES20.GL_TEXTURE_MIN_FILTER
    const val GL_TEXTURE_MAG_FILTER: Int = GLES20.GL_TEXTURE_MAG_FILTER
    const val GL_TEXTURE_WRAP_S: Int = GLES20.GL_TEXTURE_WRAP_S
    const val GL_TEXTURE_WRAP_T: Int = GLES20.GL_TEXTURE_WRAP_T
    const val GL_CLAMP_TO_EDGE: Int = GLES20.GL_CLAMP_TO_EDGE
    val GL_NEAREST: Float = GLES20.GL_NEAREST.toFloat()
    val GL_LINEAR: Float = GLES20.GL_LINEAR.toFloat()
}
