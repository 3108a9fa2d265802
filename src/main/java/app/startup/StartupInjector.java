package app.startup;

/**
 * Startup injector that the singleton component joins (ReceiverComponent); no caller uses a member
 * of it.
 */
public interface StartupInjector {
}
