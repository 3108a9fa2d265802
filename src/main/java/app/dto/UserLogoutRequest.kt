package app.dto

/**
 * The device logging out: its OMEMO device id and the account's resource (UserLogoutUseCase).
 */
data class UserLogoutRequest(val deviceId: String, val resource: String)
