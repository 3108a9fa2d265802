package util.validation

/**
 * Marker of the classes that check preconditions.
 */
interface Validator
