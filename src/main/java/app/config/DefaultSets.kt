/*
 * Three names for one shared empty set, each aliasing the first.
 */
package app.config

internal object DefaultSets {

    val emptySetPrimary = emptySet<Nothing>()
    val emptySetSecondary: Set<Nothing> = emptySetPrimary
    val emptySetTertiary: Set<Nothing> = emptySetSecondary

}
