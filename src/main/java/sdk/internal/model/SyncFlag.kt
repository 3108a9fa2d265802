/*
 * Mutable flag that starts disabled until a caller sets it.
 */
package sdk.internal.model

class SyncFlag {
    var enabled = false
}
