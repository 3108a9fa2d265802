package profile

import com.google.gson.reflect.TypeToken

import api.ApiResponse

/**
 * Parses the user info update reply as a plain ApiResponse.
 */
public class UserInfoUpdateResponseType : TypeToken<ApiResponse>() {
}
