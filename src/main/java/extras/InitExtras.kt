package extras

/**
 * Optional extras given with an [core.init.InitConfig], which does not keep them. Their own members
 * are not in the tree.
 */
class InitExtras
