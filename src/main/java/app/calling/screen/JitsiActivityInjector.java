package app.calling.screen;

/**
 * The activity component's view of the Jitsi call screen; nothing is injected into that screen.
 */
public interface JitsiActivityInjector {
}
