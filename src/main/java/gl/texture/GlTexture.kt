/*
 * Creates one 2D OpenGL ES texture when constructed and binds or unbinds it on texture unit 0. The
 * constructor generates the id and binds it. It then sets nearest minification, linear
 * magnification and edge clamping on both axes, and unbinds. Each GL step is followed by an error
 * check, and every call needs a GL context that is current on the calling thread.
 */
package gl.texture

import android.opengl.GLES20
import gl.egl.GlConstants
import gl.error.GlErrorChecker

internal class GlTexture {
    val unit: Int = GlConstants.GL_TEXTURE0
    val target: Int = GlConstants.GL_TEXTURE_2D
    val id: Int

    init {
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        GlErrorChecker.checkGlError("glGenTextures")
        // Only one name is requested, so slot 0 holds it.
        id = textures[0]

        bind()
        GLES20.glTexParameterf(target, GlConstants.GL_TEXTURE_MIN_FILTER, GlConstants.GL_NEAREST)
        GLES20.glTexParameterf(target, GlConstants.GL_TEXTURE_MAG_FILTER, GlConstants.GL_LINEAR)
        GLES20.glTexParameteri(target, GlConstants.GL_TEXTURE_WRAP_S, GlConstants.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(target, GlConstants.GL_TEXTURE_WRAP_T, GlConstants.GL_CLAMP_TO_EDGE)
        GlErrorChecker.checkGlError("glTexParameter")
        unbind()
    }

    fun bind() {
        GLES20.glActiveTexture(unit)
        GLES20.glBindTexture(target, id)
        GlErrorChecker.checkGlError("bind")
    }

    fun unbind() {
        GLES20.glBindTexture(target, 0)
        GLES20.glActiveTexture(GlConstants.GL_TEXTURE0)
        GlErrorChecker.checkGlError("unbind")
    }
}
