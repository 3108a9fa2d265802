package core.repository

/**
 * The SDK instance's data repository that [core.sdk.ContextHolder] exposes. The tree holds only the
 * classes that pass it on; its own members are not in the tree.
 */
class Repository
