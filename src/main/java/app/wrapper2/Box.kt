/*
 * Holds a single value of any type, including null, read-only.
 */
package app.wrapper2

class Box(val value: Any?)
