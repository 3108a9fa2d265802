/*
 * Exposes an optional map from section strings to integers.
 */
package app.ui.alphascroll

import java.util.HashMap

interface SectionIndexMap {
    val sectionMap : HashMap<String, Int>?
}
