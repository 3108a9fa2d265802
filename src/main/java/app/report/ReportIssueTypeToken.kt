/*
 * Captures the ImageResponse type for Gson, used when parsing image-upload responses.
 */
package app.report

import com.google.gson.reflect.TypeToken
import app.account.model.ImageResponse

internal class ReportIssueTypeToken : TypeToken<ImageResponse>() {
}
