/*
 * Wraps a nullable native EGL display with value equality and a labelled toString.
 */
package gl.egl

import android.opengl.EGLDisplay

data class EglDisplayWrapper(val display: EGLDisplay?) {
    override fun toString() = "EglDisplay(native=$display)"
}
