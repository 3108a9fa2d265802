/*
 * Pairs a built Request with an optional ApiResponse handler.
 */
package app.network2

internal class RequestWrapper(val request: Request, val handler: ApiResponse?)
