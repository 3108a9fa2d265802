/*
 * Declares an empty class with no state or behaviour.
 */
package core.sdk

class Defaults
