/*
 * Two kinds of filter selection, MONTH and CALENDAR, used by FilterMonth.selectedType.
 */
package transactions

enum class FilterType {
    MONTH,CALENDAR
}
