/*
 * Wraps a nullable native EGL context with value equality and a labelled toString.
 */
package gl.egl

import android.opengl.EGLContext

data class EglContextWrapper(val context: EGLContext?) {
    override fun toString() = "EglContext(native=$context)"
}
