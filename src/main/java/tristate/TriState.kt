/*
 * Three-valued switch state with On, Off and Indeterminate values.
 */
package tristate

enum class TriState {
    On,
    Off,
    Indeterminate,
}
