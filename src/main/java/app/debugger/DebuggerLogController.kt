package app.debugger

/**
 * The config an SDK instance holds next to its init config, replaced once the remote config has
 * loaded (SdkInstance2.callback).
 */
class DebuggerLogController
