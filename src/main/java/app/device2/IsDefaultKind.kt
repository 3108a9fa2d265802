/*
 * Predicate that is true only for the DEFAULT device kind.
 */
package app.device2

import device.DeviceKind

object IsDefaultKind : (DeviceKind) -> Boolean {
    override fun invoke(kind: DeviceKind): Boolean {
        return kind == DeviceKind.DEFAULT
    }
}
