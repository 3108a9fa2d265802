package searchfactory

import android.content.Context

/**
 * Holds the context the search screen builds its filter tabs with (their titles and icons).
 */
class SearchDataFactory(val context: Context)
