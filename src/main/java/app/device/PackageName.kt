/*
 * Wraps an application package name, and toString yields the bare name.
 */
package app.device

data class PackageName(
    val packageName: String,
) {
    override fun toString(): String = packageName
}
