/*
 * Gives Gson the full generic type for parsing a QRCodeResponse.
 */
package app.linking

import com.google.gson.reflect.TypeToken
import transactions.QRCodeResponse

class QrCodeResponseType: TypeToken<QRCodeResponse>()
