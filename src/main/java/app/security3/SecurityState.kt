/*
 * Owns one default SecurityConfig; the reference is fixed but its var flags can change.
 */
package app.security3

class SecurityState {
    val config = SecurityConfig()
}
