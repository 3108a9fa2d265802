package triggermodel

/**
 * Kind of a node in a campaign's trigger path; ModuleCacheManager indexes PRIMARY and SECONDARY
 * nodes by their event name.
 */
enum class NodeType {
    PRIMARY,
    SECONDARY
}
