/*
 * Draws from a GL_TEXTURE_EXTERNAL_OES texture using its own shader pair, a model-view-projection
 * (MVP) matrix and a texture-transform matrix. setupTexture creates and configures the texture,
 * resets both matrices and looks up their uniform locations in the inherited program.
 * uploadMatrices then sends the stored matrices to those locations, so setupTexture has to run
 * first. applyRotation rebuilds the MVP matrix and can be called again to change the rotation
 * before the next upload.
 */
package app.gl

import com.app.velvilix.R
import android.content.Context
import android.opengl.GLES11Ext
import android.opengl.GLES20.glBindTexture
import android.opengl.GLES20.glGenTextures
import android.opengl.GLES20.glGetUniformLocation
import android.opengl.GLES20.glTexParameteri
import android.opengl.GLES20.glUniformMatrix4fv
import android.opengl.Matrix
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import javax.microedition.khronos.opengles.GL10
import kotlin.math.cos
import kotlin.math.sin

class ExternalTextureRender(context: Context?) : TextureRender(context) {
    /**
     * Column-major 4x4 matrix sent to uMVPMatrix; applyRotation rewrites all of it on each call.
     */
    private var mvpMatrix: FloatArray? = FloatArray(16)
    /**
     * Set to identity in setupTexture, and no code here changes it afterwards.
     */
    private var stMatrix: FloatArray? = FloatArray(16)
    /**
     * Stays 0 until setupTexture looks up the real uniform locations.
     */
    private var mvpMatrixLocation = 0
    private var stMatrixLocation = 0
    private var textureId = 0
    override fun getTextureTarget(): Int {
        return GLES11Ext.GL_TEXTURE_EXTERNAL_OES
    }

    override fun setupTexture() {
        val textures = IntArray(1)
        glGenTextures(1, textures, 0)
        glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0])
        glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST)
        glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR)
        // Clamp-to-edge on both axes is the only wrap mode that external textures accept.
        glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE)
        glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE)
        LogInstrumentation.i("AbstractRender", "create external texture, id = " + textures[0])
        textureId = textures[0]
        // A degree of 0 leaves the matrix as identity, because cos 0 = 1 and sin 0 = 0.
        applyRotation(0)
        Matrix.setIdentityM(stMatrix, 0)

        stMatrixLocation = glGetUniformLocation(program, "uStMatrix")
        mvpMatrixLocation = glGetUniformLocation(program, "uMVPMatrix")
    }

    public override fun uploadMatrices() {
        // One matrix per call, with transpose false as GLES20 requires.
        glUniformMatrix4fv(mvpMatrixLocation, 1, false, mvpMatrix, 0)
        glUniformMatrix4fv(stMatrixLocation, 1, false, stMatrix, 0)
    }

    override fun getFragmentShaderRes(): Int {
        return R.raw.texture_external_fragment_shader
    }

    override fun getVertexShaderRes(): Int {
        return R.raw.texture_external_vertex_shader
    }

    /**
     *  apply rotation degree
     */
    fun applyRotation(degree: Int) {
        // The matrix is reset first so that repeated calls replace the rotation rather than stack
        // it.
        Matrix.setIdentityM(mvpMatrix, 0)
        when (degree) {
            -90 -> {
                // Indices 5, 6, 9 and 10 form the Y/Z block, so this case becomes a 180-degree
                // turn about X: [5] and [10] become -1, and [6] and [9] pick up only the near-zero
                // float residue of sin(π).
                mvpMatrix!![5] *= cos(Math.PI.toFloat().toDouble()).toFloat()
                mvpMatrix!![6] += -sin(Math.PI.toFloat().toDouble()).toFloat()
                mvpMatrix!![9] += sin(Math.PI.toFloat().toDouble()).toFloat()
                mvpMatrix!![10] *= cos(Math.PI.toFloat().toDouble()).toFloat()
            }

            -180 -> {
                // Indices 0, 2, 8 and 10 form the X/Z block: [0] and [10] become -1, which is a
                // 180-degree turn about Y.
                mvpMatrix!![0] *= cos(Math.PI.toFloat().toDouble()).toFloat()
                mvpMatrix!![2] += sin(Math.PI.toFloat().toDouble()).toFloat()
                mvpMatrix!![8] += -sin(Math.PI.toFloat().toDouble()).toFloat()
                mvpMatrix!![10] *= cos(Math.PI.toFloat().toDouble()).toFloat()
            }

            else -> {
                // Any other degree rotates in the X/Y block; for example, 90 gives [0]≈0, [1]=-1,
                // [4]=1 and [5]≈0.
                mvpMatrix!![0] *= cos((degree * Math.PI / 180).toFloat().toDouble()).toFloat()
                mvpMatrix!![1] += -sin((degree * Math.PI / 180).toFloat().toDouble()).toFloat()
                mvpMatrix!![4] += sin((degree * Math.PI / 180).toFloat().toDouble()).toFloat()
                mvpMatrix!![5] *= cos((degree * Math.PI / 180).toFloat().toDouble()).toFloat()
            }
        }
    }
}
