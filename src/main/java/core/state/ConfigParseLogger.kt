/*
 * When invoked, returns a fixed log prefix for config API response parsing.
 */
package core.state

class ConfigParseLogger(val parser: ResponseParser) : Function0<String> {
    override fun invoke(): String = "Core_ResponseParser parseConfigApiResponse() : "
}
