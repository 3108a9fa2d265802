package app.device2

import app.delegates.EmptyValues
import app.fingerprint3.FingerprintVersionTask
import app.fingerprint4.FingerprintReporter
import tasks.TaskRunner

internal class UploadAction(
    private val uploadHolder: RequestContext
) : (Any) -> Unit {

    override fun invoke(value: Any) {
        // Any value other than a PendingResult throws ClassCastException.
        val pending = value as PendingResult
        val client = uploadHolder.client
        val completion = CompletionCallback(pending)
        val error = TaskRunner.run(
            FingerprintVersionTask(
                client, completion, completion,
                uploadHolder.version
            )
        ).exceptionOrNull()
        // On a runner failure, completion still receives an empty value before the error is
        // logged.
        if (error != null) {
            completion.invoke(EmptyValues.EMPTY)
            FingerprintReporter.logError(error)
        }
    }
}
