/*
 * Two section kinds, HEADER and CALL_LOG_ITEM, with ordinals 0 and 1 in declaration order.
 */
package app.sections

enum class SectionKind {
    HEADER,
    CALL_LOG_ITEM;
}
