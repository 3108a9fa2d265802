package app.device2

/**
 * Key state a [ConfigPair] carries with its config; [DefaultSettings] is the default one.
 */
abstract class ConfigState
