package core.properties

/**
 * The attributes of one tracked event; the log messages of its processing name it as their owner.
 */
class Properties
