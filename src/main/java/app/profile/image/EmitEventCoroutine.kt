/*
 * Sends an action event into the view model's shared flow.
 */
package app.profile.image

suspend fun ProfileSettingsViewModel.emitEventCoroutine(event: String) = events.emit(event)
