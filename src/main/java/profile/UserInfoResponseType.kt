package profile

import com.google.gson.reflect.TypeToken

import model.UserInfoResponse

/**
 * Captures UserInfoResponse as a Gson Type for UserInfoCollector's parsing.
 */
public class UserInfoResponseType : TypeToken<UserInfoResponse>() {
}
