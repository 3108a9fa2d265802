package triggermodel

/**
 * One event node of a campaign's trigger path; children are the nodes that may follow it.
 */
class PathNode(
    val name: String,
    val type: NodeType,
    val children: MutableSet<PathNode> = LinkedHashSet()
) {
    override fun toString(): String = "PathNode(name=$name, type=$type, children=$children)"
}
