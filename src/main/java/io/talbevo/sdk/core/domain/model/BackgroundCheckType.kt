package io.talbevo.sdk.core.domain.model

/**
 * Which background check the session runs: RDC, or the watchlist check that every other type
 * selects.
 */
enum class BackgroundCheckType {
    RDC,
    WATCHLIST;
}
