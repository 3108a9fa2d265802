/*
 * Wraps one immutable enabled flag; equality is by reference.
 */
package sdk.internal.model

internal class FlagValue(val enabled: Boolean)
