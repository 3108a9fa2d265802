package app.gl

import com.app.velvilix.R
import android.content.Context
import egl.EglCore

class RecorderSession(context: Context?) : GlRenderer(context) {
    var eglCore: EglCore? = null

    /**
     * Safe to call repeatedly. After the first call eglCore is null, and later calls do nothing.
     */
    override fun release() {
        if (eglCore != null) {
            eglCore!!.release()
        }
        eglCore = null
    }

    override fun getVertexShaderRes(): Int {
        return R.raw.flip_fragment_shader
    }

    override fun getFragmentShaderRes(): Int {
        return R.raw.fragment_shader
    }
}
