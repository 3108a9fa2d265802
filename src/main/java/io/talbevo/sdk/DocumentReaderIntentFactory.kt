/*
 * Maps a document type to an Android Intent for its reader by handing the application id to a
 * per-country factory. The generic MRZ type is first resolved to a concrete type from the document
 * code and issuer in the data map, and then the method calls itself with that type. Any type or
 * MRZ combination without a reader throws ReaderNotSupportedException with a localized message
 * taken from the context.
 */
package io.talbevo.sdk

import android.content.Context
import android.content.Intent
import io.talbevo.sdk.core.domain.model.DocumentType
import io.talbevo.sdk.core.exceptions.ReaderNotSupportedException
import java.util.Locale

class DocumentReaderIntentFactory(private val context: Context) {

    @Throws(ReaderNotSupportedException::class)
    fun buildReaderIntent(
        applicationId: String,
        documentType: DocumentType,
        dataMap: HashMap<String, Any>
    ): Intent {
        // A missing or non-String value becomes an empty string, which matches no MRZ branch and
        // so ends in the unsupported-reader exception.
        val issuer = dataMap["issuer"] as? String ?: ""
        val documentCode = (dataMap["documentCode"] as? String)
            ?: ""
        return when (documentType) {
            DocumentType.PASSPORT -> PassportIntentFactory.createPassportIntent(applicationId)
            DocumentType.UAE_ID -> UaeIdIntentFactory.createReaderIntent(applicationId)
            DocumentType.OMN_ID,
            DocumentType.OMN_ID_NATIONAL,
            DocumentType.OMN_ID_RESIDENT -> OmanIdIntentFactory.createReaderIntent(applicationId)
            DocumentType.NLD_DL -> NetherlandsDlIntentFactory.createNldIntent(applicationId)
            DocumentType.BHR_ID -> BahrainIdIntentFactory.buildBhrIntent(applicationId)
            DocumentType.GHA_ID -> GhanaIdIntentFactory.createGhaIntent(applicationId)
            DocumentType.QAT_ID,
            DocumentType.QAT_ID_RESIDENT -> QatIntents.createQatIntent(applicationId)
            DocumentType.SEN_ID -> SenegalIdIntentFactory.createReaderIntent(applicationId)
            DocumentType.DZA_ID -> DzaIdIntentFactory.createDzaIdIntent(applicationId)
            DocumentType.TUR_ID -> TurkeyIdIntentFactory.createReaderIntent(applicationId)
            DocumentType.SAU_ID,
            DocumentType.SAU_ID_NATIONAL -> SaudiIdIntentFactory.buildReaderIntent(applicationId)
            DocumentType.IRQ_ID -> IraqIdIntentFactory.createReaderIntent(applicationId)
            DocumentType.MAR_ID -> MoroccoIdIntentFactory.createReaderIntent(applicationId)
            DocumentType.MRZ -> {
                val newDocumentType = when {
                    // Code "I" picks an ID card by issuer, uppercased with the default locale; for
                    // example, issuer "are" becomes "ARE" and resolves to UAE_ID.
                    documentCode.equals("I", ignoreCase = true) -> when (issuer.uppercase(Locale.getDefault())) {
                        "IRQ" -> DocumentType.IRQ_ID
                        "MAR" -> DocumentType.MAR_ID
                        "BHR" -> DocumentType.BHR_ID
                        "OMN" -> DocumentType.OMN_ID
                        "SEN" -> DocumentType.SEN_ID
                        "DZA" -> DocumentType.DZA_ID
                        "ARE" -> DocumentType.UAE_ID
                        "GHA" -> DocumentType.GHA_ID
                        "QAT" -> DocumentType.QAT_ID
                        "SAU" -> DocumentType.SAU_ID
                        "TUR" -> DocumentType.TUR_ID
                        else -> {
                            // Any issuer not in this list, including an empty one, has no ID
                            // reader.
                            throw ReaderNotSupportedException(context.getString(R.string.uq_error_reader_unavailable))
                        }
                    }
                    // Code "P" resolves to PASSPORT whatever the issuer is.
                    documentCode.equals("P", ignoreCase = true) -> DocumentType.PASSPORT
                    else -> {
                        throw ReaderNotSupportedException(context.getString(R.string.uq_error_reader_unavailable))
                    }
                }
                // The recursion stops after one step because newDocumentType is never MRZ; dataMap
                // is passed on unchanged.
                buildReaderIntent(applicationId, newDocumentType, dataMap)
            }
            else -> throw ReaderNotSupportedException(context.getString(R.string.uq_error_reader_unavailable))
        }
    }
}
