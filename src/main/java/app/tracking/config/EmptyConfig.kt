/*
 * A class with no state or members, created without arguments.
 */
package app.tracking.config

internal class EmptyConfig
