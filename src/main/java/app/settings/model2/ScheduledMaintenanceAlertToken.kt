package app.settings.model2

/**
 * Posted on the EventBus when the server is in scheduled maintenance; carries the server's text.
 */
class ScheduledMaintenanceAlertToken(val description: String)
