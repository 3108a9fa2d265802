package settings

/**
 * The optional SDK settings an [core.init.InitConfig] carries. The tree holds only the classes that
 * pass them on; their own members are not in the tree.
 */
class SdkSettings
