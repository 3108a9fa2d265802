/*
 * Reads a completed Task's result and discards it, so a failed task's exception is thrown from
 * onComplete. The companion joins four strings in the order given.
 */
package task.listener

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class PathBuilder : OnCompleteListener<Any?> {

    companion object {
        @JvmStatic
        fun concatStrings(a: String, b: String, c: String, d: String) = a + b + c + d
    }

    override fun onComplete(task: Task<Any?>) {
        task.result
    }
}
