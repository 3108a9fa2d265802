package payload

/**
 * The outermost container of a native in-app campaign, which the config metas carry along (null
 * for HTML campaigns). The tree holds only the classes that pass it on; its own members are not in
 * the tree.
 */
class PrimaryContainer
