/*
 * Card layout root: a ContainerType plus a mutable container list and free-form extra data,
 * reached through CardData.template.
 */
package app.inbox

import app.cards2.types.ContainerType

class Template
    constructor
    (
    val templateType: ContainerType,
    val containers: ArrayList<Container>,
    val additionalData: Map<String, Any>,
) {
    override fun toString(): String {
        return "Template(templateType=$templateType, containers=$containers, additionalData=$additionalData)"
    }
}
