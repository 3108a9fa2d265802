/*
 * Marker type with no members, implemented by the success and failure result classes.
 */
package app.network2

internal interface ApiResponse
