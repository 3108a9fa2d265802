/*
 * A TextureRender whose MVP matrix is a fixed 180-degree rotation about the X axis. setupTexture
 * builds the matrix once, and uploadMatrices sends it to uMVPMatrix each time it is called, so
 * setupTexture must run first to set the location.
 */
package app.gl

import com.app.velvilix.R
import android.content.Context
import android.opengl.GLES20.glGetUniformLocation
import android.opengl.GLES20.glUniformMatrix4fv
import android.opengl.Matrix
import kotlin.math.cos
import kotlin.math.sin

class FlipTextureRender(context: Context?) : TextureRender(context) {
    private var mvpMatrix: FloatArray? = FloatArray(16)
    private var mvpMatrixLocation = 0

    override fun setupTexture() {
        Matrix.setIdentityM(mvpMatrix, 0)
        // Starting from identity, [5] and [10] become cos(π) = -1, which flips Y and Z; [6] and
        // [9] only gain the tiny sin(π) rounding residue.
        mvpMatrix!![5] *= cos(Math.PI.toFloat().toDouble()).toFloat()
        mvpMatrix!![6] += -sin(Math.PI.toFloat().toDouble()).toFloat()
        mvpMatrix!![9] += sin(Math.PI.toFloat().toDouble()).toFloat()
        mvpMatrix!![10] *= cos(Math.PI.toFloat().toDouble()).toFloat()
        mvpMatrixLocation = glGetUniformLocation(program, "uMVPMatrix")
    }

    override fun uploadMatrices() {
        glUniformMatrix4fv(mvpMatrixLocation, 1, false, mvpMatrix, 0)
    }

    override fun getVertexShaderRes(): Int {
        return R.raw.flip_fragment_shader
    }

    override fun getFragmentShaderRes(): Int {
        return R.raw.flip_frame_texture_fragment_shader
    }
}
