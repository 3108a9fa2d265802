/*
 * Two consent kinds: GDPR or any other.
 */
package sdk.internal.model

internal enum class ConsentType {
    GDPR,
    OTHER,
}
