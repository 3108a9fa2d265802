/*
 * Wraps a native EGL config, adding value equality and a labelled toString.
 */
package gl.egl

import android.opengl.EGLConfig

data class EglConfigWrapper(val config: EGLConfig) {
    override fun toString() = "EglConfig(native=$config)"
}
