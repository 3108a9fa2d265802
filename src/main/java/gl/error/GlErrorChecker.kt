package gl.error

import android.opengl.GLES20

/**
 * Throws when the last GL call left an error, naming the operation that was checked.
 */
object GlErrorChecker {
    fun checkGlError(op: String) {
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            throw RuntimeException("Error during $op: glError 0x${Integer.toHexString(error)}")
        }
    }
}
