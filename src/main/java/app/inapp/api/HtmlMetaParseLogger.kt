/*
 * Supplies the fixed HTML meta parsing log prefix; the companion holds one reusable instance.
 */
package app.inapp.api

internal class HtmlMetaParseLogger : () -> String {

    override fun invoke(): String {
        return "InApp_8.7.1_ResponseParser htmlMetaFromJson() "
    }

    companion object {
        internal val instance = HtmlMetaParseLogger()
    }
}
