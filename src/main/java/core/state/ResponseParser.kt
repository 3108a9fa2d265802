/*
 * Declares a type with no members, referenced by ConfigParseLogger.
 */
package core.state

class ResponseParser
