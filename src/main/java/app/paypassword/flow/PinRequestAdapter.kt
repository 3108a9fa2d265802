/*
 * Captures InitCreatePinResponse as a Gson TypeToken, so it can be parsed by reflection.
 */
package app.paypassword.flow

import com.google.gson.reflect.TypeToken
import app.account.model.InitCreatePinResponse

class SetPinRequestAdapter : TypeToken<InitCreatePinResponse>()
