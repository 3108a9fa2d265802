/*
 * Holds the data group files from one card read; only the DG8 photo group may be null.
 */
package io.talbevo.sdk

data class BhrIdData(
    val dG1File: PersonalDetailsFile,
    val dG2File: DocumentInfoFile,
    val dG3File: DG3File,
    val dG5File: DG5File,
    val dG6File: EmploymentDataGroup,
    val dG8File: PhotoDataGroup?,
    val app2DG1File: DG1File,
    val app2DG2File: DG2File,
) {
    /**
     * Prints under the label IdData, listing every field in declaration order.
     */
    override fun toString(): String =
        "IdData(dG1File=$dG1File, dG2File=$dG2File, dG3File=$dG3File, dG5File=$dG5File, dG6File=$dG6File" +
            ", dG8File=$dG8File, app2DG1File=$app2DG1File, app2DG2File=$app2DG2File)"
}
