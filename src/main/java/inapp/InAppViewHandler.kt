package inapp

/**
 * Builds, shows and dismisses the in-app views (log tag "InApp_8.7.1_ViewHandler"). The tree holds only the
 * log messages it writes, which name it as their owner; its own members are not in the tree.
 */
class InAppViewHandler
