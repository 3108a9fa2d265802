/*
 * Wraps a nullable native EGL surface with value equality and a labelled toString.
 */
package gl.egl

import android.opengl.EGLSurface

data class EglSurfaceWrapper(val surface: EGLSurface?) {
    override fun toString() = "EglSurface(native=$surface)"
}
