package app.settings.model2

/**
 * Posted on the EventBus when the server asks for the user's VIP state to be reset.
 */
class RequestResetVIP
