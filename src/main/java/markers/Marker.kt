package markers

/**
 * A marker interface without method declarations.
 */
internal interface Marker
