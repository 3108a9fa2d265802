package profile

import Ln.a_2

import network.ApiResponse

/**
 * Subclassing a_2 with a concrete argument keeps ApiResponse in the type passed to Gson.
 */
public class UserInfoUpdateResponseType : a_2<ApiResponse>() {
}
