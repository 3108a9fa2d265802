/*
 * Groups the data-group files read from an Oman ID; the last three may be absent.
 */
package io.talbevo.sdk

data class OmanIdData(
    val dG1File: DocumentDetailsFile,
    val dG2File: PhotoFile,
    val dG4File: DG4File,
    val dG6File: BirthDataGroup,
    val dG10File: Dg10File?,
    val dG11File: Dg11File?,
    val dG13File: SponsorFile?,
)
