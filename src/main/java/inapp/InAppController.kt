package inapp

/**
 * The in-app module's controller (log tag "InApp_8.7.1_InAppController"). The tree holds only the log
 * messages it writes, which name it as their owner; its own members are not in the tree.
 */
class InAppController
