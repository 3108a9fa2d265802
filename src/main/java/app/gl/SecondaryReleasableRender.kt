/*
 * A GlRenderer with a fixed shader pair whose release frees the EglCore, if one is present, and
 * then clears the reference so that later calls do nothing.
 */
package app.gl

import com.app.velvilix.R
import android.content.Context
import egl.EglCore

class SecondaryReleasableRender(context: Context?) : GlRenderer(context) {
    private var glHelper: EglCore? = null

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
