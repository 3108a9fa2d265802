package inapp

/**
 * Shows the in-app again, or drops it, when the device configuration (orientation) changes (log tag
 * "InApp_8.7.1_ConfigurationChangeHandler"). The tree holds only the log messages it writes, which name it as
 * their owner; its own members are not in the tree.
 */
class ConfigurationChangeHandler
