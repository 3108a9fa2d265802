/*
 * Log-message lambda that yields the request's log tag followed by "execute(): ".
 */
package app.network2

internal class ExecuteLog(val request: HttpResponseProcessor) :
        () -> String {
            override fun invoke(): String {
                return "${request.logTag} execute(): "
            }
        }
