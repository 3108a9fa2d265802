/*
 * Carries a numeric error code together with its message text.
 */
package app.settings.model2

class ApiError(val code: Int, val errorMessage: String)
