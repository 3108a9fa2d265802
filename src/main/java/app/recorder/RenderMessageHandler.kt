/*
 * Runs recorder rendering commands chosen by message code: 17 builds a RecorderSession with an
 * EglCore that shares the given context and binds the surface, 18 stores a size and sets the
 * viewport, 19 draws a frame and swaps buffers with its timestamp, and 20 releases the session.
 * All state lives in owner.session, so 18 and 19 do nothing before 17 or after 20.
 */
package app.recorder

import android.opengl.EGL14
import android.opengl.EGLContext
import android.opengl.GLES20
import android.os.Handler
import android.os.Message
import android.view.Surface
import egl.EglCore
import app.gl.RecorderSession

internal class RenderMessageHandler(private val owner: Log2) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            // Create the session, set up EGL on the shared context and bind the surface
            17 -> {
                // msg.obj must be a Pair of EGLContext and Surface, or this cast throws.
                val (sharedContext, surface) = msg.obj as Pair<EGLContext, Surface>
                val recorder = RecorderSession(owner.config)
                owner.session = recorder
                val core = EglCore()
                recorder.eglCore = core
                core.initialize(sharedContext)
                owner.session?.let {
                    it.eglCore?.createWindowSurface(surface, 0, 0)
                    it.eglCore?.makeCurrent()
                }
                owner.session?.prepare()
            }
            // Resize the output
            18 -> {
                val (w, h) = msg.obj as Pair<Int, Int>
                owner.session?.apply {
                    width = w
                    height = h
                    GLES20.glViewport(0, 0, w, h)
                }
            }
            // Draw a frame and swap buffers
            19 -> {
                val (index, timestampNs) = msg.obj as Pair<Int, Long>
                owner.session?.drawFrame(index)
                owner.session?.eglCore?.apply {
                    setPresentationTime(timestampNs)
                    // Swapping is skipped once the EGL context is gone.
                    if (eglContext != EGL14.EGL_NO_CONTEXT) {
                        if (!EGL14.eglSwapBuffers(eglDisplay, eglSurface)) EglCore.checkEglError("Swap buffers")
                    }
                }
            }
            // Release the session
            20 -> {
                owner.session?.release()
                // Clearing the field turns later 18 and 19 messages into no-ops.
                owner.session = null
            }
        }
        // Returning true marks every code as handled, including unknown ones.
        return true
    }
}
