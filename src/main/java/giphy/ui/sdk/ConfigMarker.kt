/*
 * Declares an empty interface with no members to implement.
 */
package giphy.ui.sdk

interface ConfigMarker
