/*
 * Wraps one response string; equality is by reference.
 */
package sdk.internal.model

internal class ResponseBody2(
    val responseString: String,
)
