package app.settings.model2

/**
 * Posted on the EventBus when the server asks the user to enter the PIN again.
 */
class RequestRefreshPIN
