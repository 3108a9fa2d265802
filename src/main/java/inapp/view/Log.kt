package inapp.view

/**
 * Owner of the container-dimension log messages of the in-app view (their text starts with its
 * [tag]). The tree holds only those messages; the owner's other members are not in the tree.
 */
internal class Log(val tag: String)
