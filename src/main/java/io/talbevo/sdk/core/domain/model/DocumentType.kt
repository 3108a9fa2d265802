/*
 * Catalogs each supported identity document kind as an enum constant with fixed capability flags
 * and capture hints. Each constant pairs an Android string resource id for its display text with
 * booleans for reading, facial recognition, single-sided capture, classification, enrollment and
 * lookup, plus where the portrait sits and on which side. Callers pick a constant and read these
 * properties; nothing here holds mutable state or needs a call order. Constants that omit trailing
 * arguments take the constructor defaults, so most of them rely on enrollmentSupported being true
 * and travelDocumentType being 1.
 */
package io.talbevo.sdk.core.domain.model

import io.talbevo.sdk.Alignment
import io.talbevo.sdk.R
import io.talbevo.sdk.CardSide

/**
 * description holds a string resource id, not text, so resolve it through a Context before
 * display; avoid persisting it, since generated resource ids can differ between builds. The first
 * six parameters have no defaults and every constant must supply them. The last five default to
 * classifier off, enrollment on, lookup off, lookup facial recognition off and travelDocumentType
 * 1. Inserting or reordering constants shifts ordinal() and the order of values() for any code
 * that depends on them.
 */
enum class DocumentType(
        val description: Int,
        val readingSupported: Boolean,
        val facialRecognitionSupported: Boolean,
        val singleSideDocument: Boolean,
        val photoPosition: Alignment,
        val photoSide: CardSide,
        val classifierSupported: Boolean = false,
        val enrollmentSupported: Boolean = true,
        val lookupSupported: Boolean = false,
        val lookupFacialRecognitionSupported: Boolean = false,
        val travelDocumentType: Int = 1
) {
    /**
     * Across these constants, photoPosition and photoSide are NONE exactly where
     * facialRecognitionSupported is false. Every constant with a portrait puts it on
     * CardSide.FRONT, and only the horizontal Alignment varies, here RIGHT.
     */
    BHR_ID(description = R.string.uq_bahrain_id_description, readingSupported = true, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.RIGHT, photoSide = CardSide.FRONT, classifierSupported = true),
    /**
     * GENERIC_ID leaves classifierSupported at its false default and is not readable, so it offers
     * facial recognition only, with a centered portrait.
     */
    GENERIC_ID(description = R.string.uq_generic_id_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.CENTER, photoSide = CardSide.FRONT),
    /**
     * The three Kuwait constants share identical flags apart from description, and none of them
     * supports reading.
     */
    KWT_ID(description = R.string.uq_kuwait_id_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT, classifierSupported = true),
    KWT_ID_NATIONAL(description = R.string.uq_kwt_id_national_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT, classifierSupported = true),
    KWT_ID_RESIDENT(description = R.string.uq_kwt_id_resident_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT, classifierSupported = true),
    /**
     * The Oman constants pass description positionally as the first argument, which binds to the
     * first constructor parameter. The other constants name it instead, and both forms give the
     * same mapping. All three Oman ID variants support reading.
     */
    OMN_ID(R.string.uq_omn_id_description, readingSupported = true, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT, classifierSupported = true),
    OMN_ID_NATIONAL(R.string.uq_omn_id_national_description, readingSupported = true, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT, classifierSupported = true),
    OMN_ID_RESIDENT(R.string.uq_omn_id_resident_description, readingSupported = true, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT, classifierSupported = true),
    PAK_ID(description = R.string.uq_pakistan_id_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.RIGHT, photoSide = CardSide.FRONT, classifierSupported = true),
    /**
     * Named arguments may come in any order, so listing readingSupported first changes nothing.
     * PASSPORT and UAE_PASSPORT_DIGITAL are the only constants that set travelDocumentType to 3,
     * MRZ is the only one that sets -1, and every other constant keeps 1.
     */
    PASSPORT(readingSupported = true, description = R.string.uq_passport_description, facialRecognitionSupported = true, singleSideDocument = true, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT, classifierSupported = true, travelDocumentType = 3),
    SAU_ID(description = R.string.uq_saudi_id_description, readingSupported = true, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT, classifierSupported = true),
    SAU_ID_NATIONAL(description = R.string.uq_saudi_id_national_description, readingSupported = true, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT, classifierSupported = true),
    /**
     * readingSupported differs among the Saudi ID variants: SAU_ID and SAU_ID_NATIONAL are true
     * while SAU_ID_RESIDENT is false. Checks for reading support must therefore test the exact
     * constant rather than a country prefix.
     */
    SAU_ID_RESIDENT(description = R.string.uq_saudi_id_resident_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT, classifierSupported = true),
    UAE_ID(description = R.string.uq_uae_id_description, readingSupported = true, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.CENTER, photoSide = CardSide.FRONT, classifierSupported = true),
    UAE_DL(description = R.string.uq_uae_dl_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT, classifierSupported = true),
    /**
     * NLD_DL is the only constant ending in _DL that has readingSupported set to true.
     */
    NLD_DL(description = R.string.uq_nld_dl_description, readingSupported = true, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT, classifierSupported = true),
    /**
     * UAE_VISA sets singleSideDocument to true, while the UAE ID and _DL constants keep false.
     */
    UAE_VISA(description = R.string.uq_visa_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = true, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT, classifierSupported = true),
    /**
     * The _VL constants (UAE, SDN, OMN, QAT, BHR, JOR, SAU) all turn off facial recognition and
     * use NONE for both photo fields, while keeping classifierSupported true.
     */
    UAE_VL(description = R.string.uq_uae_vl_description, readingSupported = false, facialRecognitionSupported = false, singleSideDocument = false, photoPosition = Alignment.NONE, photoSide = CardSide.NONE, classifierSupported = true),
    QAT_ID(description = R.string.uq_qatar_id_description, readingSupported = true, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.RIGHT, photoSide = CardSide.FRONT, classifierSupported = true),
    /**
     * Among the Qatar IDs, QAT_ID and QAT_ID_RESIDENT support reading but QAT_ID_NATIONAL does
     * not. All three place the portrait on the right.
     */
    QAT_ID_NATIONAL(description = R.string.uq_qat_id_national_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.RIGHT, photoSide = CardSide.FRONT, classifierSupported = true),
    QAT_ID_RESIDENT(description = R.string.uq_qat_id_resident_description, readingSupported = true, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.RIGHT, photoSide = CardSide.FRONT, classifierSupported = true),
    /**
     * DEU_ID is a two-sided, face-only constant that leaves classifier and lookup at their false
     * defaults. GBR_ID, ZAF_DL, COD_DL, OMN_DL, USA_DL and PHL_DL are set the same way.
     */
    DEU_ID(description = R.string.uq_german_id_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT),
    SDN_ID(description = R.string.uq_sdn_id_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT, classifierSupported = true),
    SDN_DL(description = R.string.uq_sdn_dl_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT, classifierSupported = true),
    SDN_VL(description = R.string.uq_sdn_vl_description, readingSupported = false, facialRecognitionSupported = false, singleSideDocument = false, photoPosition = Alignment.NONE, photoSide = CardSide.NONE, classifierSupported = true),
    GHA_ID(description = R.string.uq_gha_id_description, readingSupported = true, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.RIGHT, photoSide = CardSide.FRONT, classifierSupported = true),
    /**
     * lookupFacialRecognitionSupported is true only on constants whose lookupSupported is also
     * true, but the reverse does not hold. For example, NGA_VOTER_ID, KEN_ID, UGA_VOTER_ID and
     * IND_PAN have lookup without lookup facial recognition.
     */
    NGA_DL(description = R.string.uq_nga_dl_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = true, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT, classifierSupported = true, lookupSupported = true, lookupFacialRecognitionSupported = true),
    NGA_VOTER_ID(description = R.string.uq_nga_voter_id_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = true, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT, classifierSupported = true, lookupSupported = true),
    NGA_NIN(description = R.string.uq_nga_nin_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = true, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT, classifierSupported = true, lookupSupported = true, lookupFacialRecognitionSupported = true),
    GBR_DL(description = R.string.uq_gbr_dl_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT, classifierSupported = true),
    SAU_DL(description = R.string.uq_sau_dl_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT, classifierSupported = true),
    /**
     * ZAF_ID enables lookup but keeps classifierSupported at its false default. KEN_ID, GHA_DL,
     * GHA_VOTER_ID, GHA_SSNIT, IND_ID and UGA_VOTER_ID do the same.
     */
    ZAF_ID(description = R.string.uq_zaf_id_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.RIGHT, photoSide = CardSide.FRONT, lookupSupported = true, lookupFacialRecognitionSupported = true),
    ZAF_DL(description = R.string.uq_zaf_dl_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.RIGHT, photoSide = CardSide.FRONT),
    EGY_ID(description = R.string.uq_egy_id_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT, classifierSupported = true),
    RWA_ID(description = R.string.uq_rwa_id_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT, classifierSupported = true),
    KEN_ID(description = R.string.uq_ken_id_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT, lookupSupported = true),
    GHA_DL(description = R.string.uq_gha_dl_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT, lookupSupported = true, lookupFacialRecognitionSupported = true),
    /**
     * GHA_VOTER_ID is the only single-sided Ghana constant. It shares full lookup with facial
     * recognition with GHA_DL and GHA_SSNIT.
     */
    GHA_VOTER_ID(description = R.string.uq_gha_voter_id_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = true, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT, lookupSupported = true, lookupFacialRecognitionSupported = true),
    GHA_SSNIT(description = R.string.uq_gha_ssnit_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.RIGHT, photoSide = CardSide.FRONT, lookupSupported = true, lookupFacialRecognitionSupported = true),
    UGA_ID(description = R.string.uq_uga_id_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT, classifierSupported = true),
    /**
     * IND_ID has lookup with face match but, unlike IND_PAN, no classifier and two sides.
     */
    IND_ID(description = R.string.uq_ind_id_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT, lookupSupported = true, lookupFacialRecognitionSupported = true),
    UGA_VOTER_ID(description = R.string.uq_uga_voter_id_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = true, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT, lookupSupported = true),
    /**
     * SEN_ID and DZA_ID support reading without the classifier; every other readable constant sets
     * classifierSupported to true.
     */
    SEN_ID(description = R.string.uq_sen_id_description, readingSupported = true, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT),
    DZA_ID(description = R.string.uq_dza_id_description, readingSupported = true, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT),
    TUR_ID(description = R.string.uq_tur_id_description, readingSupported = true, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT, classifierSupported = true),
    GBR_ID(description = R.string.uq_gbr_id_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT),
    COD_DL(description = R.string.uq_cod_dl_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT),
    OMN_DL(description = R.string.uq_omn_dl_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT),
    OMN_VL(description = R.string.uq_omn_vl_description, readingSupported = false, facialRecognitionSupported = false, singleSideDocument = false, photoPosition = Alignment.NONE, photoSide = CardSide.NONE, classifierSupported = true),
    COD_VOTER_ID(description = R.string.uq_cod_voter_id_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = true, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT),
    USA_DL(description = R.string.uq_usa_dl_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT),
    QAT_DL(description = R.string.uq_qat_dl_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT, classifierSupported = true),
    BHR_DL(description = R.string.uq_bhr_dl_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT, classifierSupported = true),
    PHL_DL(description = R.string.uq_phl_dl_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT),
    /**
     * RSL_ID is the only single-sided constant with a right-aligned portrait.
     */
    RSL_ID(description = R.string.uq_rsl_id_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = true, photoPosition = Alignment.RIGHT, photoSide = CardSide.FRONT, classifierSupported = true),
    /**
     * IND_PAN is single sided with a centered portrait, and it has both classifier and lookup on
     * but lookup facial recognition off.
     */
    IND_PAN(description = R.string.uq_ind_pan_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = true, photoPosition = Alignment.CENTER, photoSide = CardSide.FRONT, classifierSupported = true, lookupSupported = true),
    /**
     * NGA_BVN is the only constant with enrollmentSupported false, and it is lookup-only, with no
     * portrait fields. Its facialRecognitionSupported is false, yet
     * lookupFacialRecognitionSupported is true, so the two facial flags cannot be assumed to
     * agree.
     */
    NGA_BVN(description = R.string.uq_nga_bvn_description, readingSupported = false, facialRecognitionSupported = false, singleSideDocument = false, photoPosition = Alignment.NONE, photoSide = CardSide.NONE, enrollmentSupported = false, lookupSupported = true, lookupFacialRecognitionSupported = true),
    LBN_ID(description = R.string.uq_lbn_id_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT, classifierSupported = true),
    LBN_DL(description = R.string.uq_lbn_dl_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT, classifierSupported = true),
    /**
     * MRZ supports reading and classification but no face match, and it is single sided. As the
     * only constant with travelDocumentType -1, it matches neither 1 nor 3 in any comparison
     * against those values.
     */
    MRZ(description = R.string.uq_mrz_description, readingSupported = true, facialRecognitionSupported = false, singleSideDocument = true, photoPosition = Alignment.NONE, photoSide = CardSide.NONE, classifierSupported = true, travelDocumentType = -1),
    IRQ_ID(description = R.string.uq_irq_id_description, readingSupported = true, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT, classifierSupported = true),
    /**
     * UAE_ID_DIGITAL keeps the centered portrait of UAE_ID but turns reading off. Likewise,
     * UAE_PASSPORT_DIGITAL shares travelDocumentType 3 with PASSPORT while having reading off.
     */
    UAE_ID_DIGITAL(description = R.string.uq_uae_id_digital_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.CENTER, photoSide = CardSide.FRONT, classifierSupported = true),
    QAT_VL(description = R.string.uq_qat_vl_description, readingSupported = false, facialRecognitionSupported = false, singleSideDocument = false, photoPosition = Alignment.NONE, photoSide = CardSide.NONE, classifierSupported = true),
    UAE_PASSPORT_DIGITAL(description = R.string.uq_uae_passport_digital_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = true, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT, classifierSupported = true, travelDocumentType = 3),
    TUN_ID(description = R.string.uq_tun_id_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.LEFT, photoSide = CardSide.FRONT, classifierSupported = true),
    BHR_VL(description = R.string.uq_bhr_vl_description, readingSupported = false, facialRecognitionSupported = false, singleSideDocument = false, photoPosition = Alignment.NONE, photoSide = CardSide.NONE, classifierSupported = true),
    JOR_VL(description = R.string.uq_jor_vl_description, readingSupported = false, facialRecognitionSupported = false, singleSideDocument = false, photoPosition = Alignment.NONE, photoSide = CardSide.NONE, classifierSupported = true),
    SAU_VL(description = R.string.uq_sau_vl_description, readingSupported = false, facialRecognitionSupported = false, singleSideDocument = false, photoPosition = Alignment.NONE, photoSide = CardSide.NONE, classifierSupported = true),
    SOM_ID(description = R.string.uq_som_id_description, readingSupported = false, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.RIGHT, photoSide = CardSide.FRONT, classifierSupported = true),
    /**
     * MAR_ID is the last constant, so it ends values(). A new constant appended after it needs a
     * comma here, and if members are added to the enum body, a semicolon must follow the final
     * constant.
     */
    MAR_ID(description = R.string.uq_mar_id_description, readingSupported = true, facialRecognitionSupported = true, singleSideDocument = false, photoPosition = Alignment.CENTER, photoSide = CardSide.FRONT, classifierSupported = true)
}
