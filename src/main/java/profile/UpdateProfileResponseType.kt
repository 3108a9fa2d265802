package profile

import com.google.gson.reflect.TypeToken

import model.UpdateProfileResponse

/**
 * Captures UpdateProfileResponse as a Gson Type for UpdateProfileCollector's parsing.
 */
public class UpdateProfileResponseType : TypeToken<UpdateProfileResponse>() {
}
