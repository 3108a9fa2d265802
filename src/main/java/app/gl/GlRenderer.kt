package app.gl

import android.content.Context
import android.opengl.GLES20
import android.opengl.Matrix
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Base of the GL renders. [prepare] builds the program from the vertex and fragment shaders in
 * res/raw that the subclass names; [drawFrame] draws a texture over the whole viewport with it;
 * [releaseProgram] deletes the program and then calls [release] for what the subclass holds. All
 * of it needs a current GL context on the calling thread.
 */
abstract class GlRenderer(protected val context: Context?) {
    protected var program = 0

    /** The size of the surface drawn to, as the render thread last set it. */
    var width = 0
    var height = 0
    private var positionLocation = -1
    private var textureCoordLocation = -1

    abstract fun getVertexShaderRes(): Int

    abstract fun getFragmentShaderRes(): Int

    /** The texture target [drawFrame] binds; GL_TEXTURE_2D unless the subclass draws another kind. */
    protected open fun getTextureTarget(): Int = GLES20.GL_TEXTURE_2D

    /** Uploads the subclass's own uniforms; runs with the program in use, before each draw. */
    protected open fun uploadMatrices() {}

    /** What the subclass holds besides the program; [releaseProgram] calls it last. */
    open fun release() {}

    open fun prepare() {
        program = createProgram(readShader(getVertexShaderRes()), readShader(getFragmentShaderRes()))
        positionLocation = GLES20.glGetAttribLocation(program, "aPosition")
        textureCoordLocation = GLES20.glGetAttribLocation(program, "aTextureCoord")
    }

    fun drawFrame(textureId: Int) {
        GLES20.glUseProgram(program)
        GLES20.glEnableVertexAttribArray(positionLocation)
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, VERTICES)
        GLES20.glEnableVertexAttribArray(textureCoordLocation)
        GLES20.glVertexAttribPointer(textureCoordLocation, 2, GLES20.GL_FLOAT, false, 0, TEXTURE_COORDS)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(getTextureTarget(), textureId)
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTextureSampler"), 0)
        // The model-view-projection matrix is identity unless the subclass uploads its own.
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMVPMatrix"), 1, false, IDENTITY, 0)
        uploadMatrices()
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(positionLocation)
        GLES20.glDisableVertexAttribArray(textureCoordLocation)
        GLES20.glBindTexture(getTextureTarget(), 0)
        GLES20.glUseProgram(0)
    }

    fun releaseProgram() {
        if (program != 0) {
            GLES20.glDeleteProgram(program)
            program = 0
        }
        release()
    }

    private fun readShader(resId: Int): String =
        context!!.resources.openRawResource(resId).bufferedReader().use { it.readText() }

    private fun createProgram(vertexSource: String, fragmentSource: String): Int {
        val vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource)
        val fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource)
        val id = GLES20.glCreateProgram()
        GLES20.glAttachShader(id, vertexShader)
        GLES20.glAttachShader(id, fragmentShader)
        GLES20.glLinkProgram(id)
        val status = IntArray(1)
        GLES20.glGetProgramiv(id, GLES20.GL_LINK_STATUS, status, 0)
        // The shaders are flagged for deletion; GL frees them with the program.
        GLES20.glDeleteShader(vertexShader)
        GLES20.glDeleteShader(fragmentShader)
        if (status[0] != GLES20.GL_TRUE) {
            val log = GLES20.glGetProgramInfoLog(id)
            GLES20.glDeleteProgram(id)
            throw RuntimeException("Could not link program: $log")
        }
        return id
    }

    private fun loadShader(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        val status = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0)
        if (status[0] == 0) {
            val log = GLES20.glGetShaderInfoLog(shader)
            GLES20.glDeleteShader(shader)
            throw RuntimeException("Could not compile shader $type: $log")
        }
        return shader
    }

    companion object {
        private val IDENTITY = FloatArray(16).also { Matrix.setIdentityM(it, 0) }

        /** A full-viewport quad as a triangle strip, and the texture corners it maps to. */
        private val VERTICES: FloatBuffer = floatBufferOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)
        private val TEXTURE_COORDS: FloatBuffer = floatBufferOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f)

        private fun floatBufferOf(vararg values: Float): FloatBuffer =
            ByteBuffer.allocateDirect(values.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().apply {
                put(values)
                position(0)
            }
    }
}
