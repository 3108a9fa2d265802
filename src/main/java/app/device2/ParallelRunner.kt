/*
 * Submits every task to the shared background executor first and only then waits on each one, so
 * tasks overlap.
 */
package app.device2

internal object ParallelRunner {
    fun runAll(vararg tasks: () -> Any?): List<TaskResult<Any?>> {
        val futures = tasks.map { task ->
            runCatching {
                BackgroundExecutor.executor.submit { task() }
            }
        }
        // Results keep task order; submission failures, task exceptions, and get() failures all
        // become ErrorResult.
        return futures.map { futureResult ->
            futureResult.map { future ->
                runCatching { future.get() }
            }.fold(
                onSuccess = { taskResult ->
                    taskResult.fold(
                        onSuccess = { OkResult(it) },
                        onFailure = { ErrorResult(it) },
                    )
                },
                onFailure = { ErrorResult(it) },
            )
        }
    }
}
