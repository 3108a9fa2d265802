package model

import api.ApiResponse

/**
 * The update-profile reply; ProfileViewModel reads only its status and message.
 */
class UpdateProfileResponse : ApiResponse()
