package model

import api.ApiResponse

/**
 * The user-info reply; ProfileViewModel reads only its status and message.
 */
class UserInfoResponse : ApiResponse()
