package app.tasks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * OnCompleteListener that resumes a cancellable continuation with the task's result or exception,
 * or cancels it when the task was cancelled
 */
class TaskCompletionListener(val continuation: Any) :
  OnCompleteListener<Any?> {
  override fun onComplete(task: Task<Any?>) {
    // The cast fails at runtime if the stored object is not a CancellableContinuation.
    @Suppress("UNCHECKED_CAST") // We know the actual type of continuation
        val cont = continuation as CancellableContinuation<Any?>
    val e: Exception? = task.exception
    // An exception wins over the cancelled flag, so the continuation resumes with it first.
    if (e != null) {
      cont.resumeWithException(e)
    } else {
      if (task.isCanceled) {
        // Cancelled with no cause, so the waiting coroutine gets a plain cancellation.
        cont.cancel(null)
      } else {
        // The result may be null, because the task type allows it.
        cont.resume(task.result)
      }
    }
  }
}
