/*
 * TypeToken subclass that captures FundInResponse as a generic type for reflective JSON
 * deserialization.
 */
package payment

import model.FundInResponse
import com.google.gson.reflect.TypeToken

class ResultStore : TypeToken<FundInResponse>()
