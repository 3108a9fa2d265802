package app.report

/** An issue type or category the user can report under, by its tag id. */
data class IssueTag(val id: Int)
