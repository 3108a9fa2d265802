/*
 * The two states an account can be in: active or inactive.
 */
package app.account2

enum class AccountStatus {
    ACTIVE, INACTIVE
}
