/*
 * Gson type token so ImageResponse can be parsed with its full type.
 */
package cytatra

import app.account.model.ImageResponse
import com.google.gson.reflect.TypeToken

class WalletResponseType : TypeToken<ImageResponse>()
