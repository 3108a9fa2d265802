/*
 * Empty final class with no fields, methods or behavior.
 */
package app.notification.settings;

public final class NotificationSettingsStub {}
