/*
 * Public holder of a name and a count, compared by reference.
 */
package sdk.internal.model

class SdkInstance(
    val name: String,
    val count: Int,
)
