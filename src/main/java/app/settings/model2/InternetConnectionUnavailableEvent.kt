package app.settings.model2

/**
 * Posted on the EventBus when a request fails because the device has no connection.
 */
class InternetConnectionUnavailableEvent
