/*
 * Captures UserProfileResponse as a Gson Type for ProfileCollector's parsing.
 */
package profile

import com.google.gson.reflect.TypeToken

import app.account.model.UserProfileResponse

public class ProfileResponseType : TypeToken<UserProfileResponse>() {
}
