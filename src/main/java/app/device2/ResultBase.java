/*
 * Abstract class with no members, extended by CallLogsFragmentBinding and NavControllerUtils.
 */
package app.device2;

public abstract class ResultBase {}
