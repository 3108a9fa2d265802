package app.gl

import com.app.velvilix.R
import android.content.Context
import egl.EglCore

class RecorderSession(context: Context?) : GlRenderer(context) {
    private var glHelper: EglCore? = null

    /**
     * Safe to call repeatedly. After the first call glHelper is null, and later calls do nothing.
     */
    override fun release() {
        if (glHelper != null) {
            glHelper!!.release()
        }
        glHelper = null
    }

    override fun getVertexShaderRes(): Int {
        return R.raw.flip_fragment_shader
    }

    override fun getFragmentShaderRes(): Int {
        return R.raw.fragment_shader
    }
}
