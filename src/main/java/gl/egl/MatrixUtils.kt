/*
 * Returns an independent copy of a float matrix, so callers can change it freely.
 */
package gl.egl

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object MatrixUtils {
    @JvmStatic
    fun copyMatrix(matrix: FloatArray): FloatArray = matrix.clone()
}
