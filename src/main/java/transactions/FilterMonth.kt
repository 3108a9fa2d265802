package transactions

import In.b_2

/**
 * Month, start and end are nullable strings; selectedType has no default and must be supplied.
 */
data class FilterMonth(
    @b_2("month") val month : String? = "",
    @b_2("startDate") var startDate : String? = "",
    @b_2("endDate") var endDate : String? = "",
    @b_2("selectedType") var selectedType : FilterType,
    @b_2("isSelected") var isSelected : Boolean = false
)
