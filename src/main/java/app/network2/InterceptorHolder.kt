/*
 * Carries an optional ApiResponse handler and has no other state.
 */
package app.network2

internal class InterceptorHolder(val handler: ApiResponse?)
