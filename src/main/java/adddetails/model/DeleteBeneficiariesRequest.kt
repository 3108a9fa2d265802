/*
 * Request body listing the beneficiary ids to delete under the JSON key ids.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName

data class DeleteBeneficiariesRequest(@SerializedName("ids") val ids: List<String>)
