/*
 * Builds the Intents that start the SDK's enrollment, face session, account recovery and lookup
 * screens. Each nested builder collects options through chained setters that return the builder
 * itself. Its build(context) then runs checks in a fixed order: SDK initialized, feature flags
 * enabled, required inputs present, the device check, then document support. It throws on the
 * first failure, before the Intent is filled. On success the collected values are packed into a
 * Parcelable request under the "data" extra, and the Intent is aimed at an activity in the
 * caller's own package. The constants at the end are string keys for intent extras.
 */
package io.talbevo.sdk.core

import android.content.Context
import android.content.Intent
import android.os.Parcelable

import io.talbevo.sdk.R
import io.talbevo.sdk.core.builder.BackgroundCheckConfigurationBuilder
import io.talbevo.sdk.core.builder.FacialRecognitionConfigurationBuilder
import io.talbevo.sdk.core.domain.model.Document
import io.talbevo.sdk.core.domain.model.DocumentType
import io.talbevo.sdk.core.domain.model.ObfuscationType
import io.talbevo.sdk.core.exceptions.InitializationException
import io.talbevo.sdk.core.specifications.BackgroundCheckSpecification
import io.talbevo.sdk.core.specifications.FacialRecognitionSpecification
import io.talbevo.sdk.core.specifications.LookupSpecification
import io.talbevo.sdk.FacialRecognitionParams
import io.talbevo.sdk.FaceRecognitionRequest
import io.talbevo.sdk.FlagPair
import io.talbevo.sdk.BackgroundCheckConfiguration
import io.talbevo.sdk.SdkUtils
import io.talbevo.sdk.FeatureFlags
import io.talbevo.sdk.NetworkUtils
import io.talbevo.sdk.VerificationRequest

import java.io.IOException
import java.util.ArrayList
import java.util.UUID

/**
 * Only a namespace for the four builders; the outer class holds no state, so each nested builder
 * is created and used on its own.
 */
class TalbevoBuilder {
    @Suppress("MemberVisibilityCanBePrivate", "unused")
    class Enrollment {
        /**
         * Documents keep the order they were added in, and duplicates are kept. buildQueryString
         * emits its entries in this order, and the request receives this same list.
         */
        private val documents: ArrayList<Document> = ArrayList()
        private var nonce: String = ""
        /**
         * Empty means build generates a random UUID and writes it back here, so later builds of
         * the same Enrollment reuse that id.
         */
        private var sessionId: String = ""
        /**
         * Kept without the "Bearer " prefix; build rejects it only when empty.
         */
        private var token: String = ""
        private var secureWindowDisabled: Boolean = false
        private var tamperingRejectionDisabled: Boolean = false
        /**
         * Null means facial recognition is off. Each enableFacialRecognition overload replaces
         * whatever was set before.
         */
        private var facialRecognitionSpecification: FacialRecognitionSpecification? = null
        private var backgroundCheckSpecification: BackgroundCheckSpecification? = null
        private var lookupSpecification: LookupSpecification? = null
        private var userIdentifier: String = ""
        private var returnDataForIncompleteSession: Boolean = false
        private var allowNonPhysicalDocuments: Boolean = false
        /**
         * A single Intent is reused by every build call, so repeated builds return the same object
         * with its extras overwritten; setIntent swaps in another one.
         */
        private var intent: Intent = Intent()

        /**
         * Joins the match levels into name=value pairs separated by "&". Each pair is written with
         * a leading "&", and the first character is dropped at the end, so the loops need no
         * separator logic. Levels of zero or below are left out. Example: one document of type T
         * with scan level 3 and a specification read level 2 give
         * "&scanMinimumMatchLevel=T;3&readDefaultMinimumMatchLevel=2", returned without the first
         * "&".
         */
        private fun buildQueryString(): String{
            val stringBuilder = StringBuffer()

            // Every document's scan level is written before any read level, so the pairs are
            // grouped by kind rather than by document.
            documents.forEach {
                if (it.faceScanMinimumMatchLevel > 0) {
                    stringBuilder.append("&")
                    // The document type's string form, ";" and the level make up one value, giving
                    // "type;level" for each document.
                    stringBuilder.append("scanMinimumMatchLevel=").append(it.documentType)
                        .append(";")
                        .append(it.faceScanMinimumMatchLevel)
                }
            }

            // Second pass over the same documents, for read levels, in the same document order as
            // the scan pass.
            documents.forEach {
                if (it.faceReadMinimumMatchLevel > 0) {
                    stringBuilder.append("&")
                    stringBuilder.append("readMinimumMatchLevel=").append(it.documentType)
                        .append(";")
                        .append(it.faceReadMinimumMatchLevel)
                }
            }

            // The specification's default levels always come after all per-document levels; with
            // no specification set, only the document pairs remain.
            facialRecognitionSpecification?.let {
                if (it.scanMinimumMatchLevel > 0) {
                    stringBuilder.append("&")
                    stringBuilder.append("scanDefaultMinimumMatchLevel=").append(it.scanMinimumMatchLevel)
                }
                if (it.readMinimumMatchLevel > 0) {
                    stringBuilder.append("&")
                    stringBuilder.append("readDefaultMinimumMatchLevel=").append(it.readMinimumMatchLevel)
                }
            }

            // On an empty buffer, "" is returned, because substring(1) of an empty string would
            // throw; otherwise substring(1) removes the first pair's leading "&".
            return if (stringBuilder.isEmpty())
                ""
            else
                stringBuilder.toString().substring(1)
        }

        /**
         * Every call appends a document, so calling it twice with the same document adds it twice.
         */
        fun add(document: Document): Enrollment {
            documents.add(document)
            return this
        }
        fun setNonce(nonce: String): Enrollment {
            this.nonce = nonce
            return this
        }
        fun setSessionId(sessionId: String): Enrollment {
            this.sessionId = sessionId
            return this
        }
        fun setToken(token: String): Enrollment {
            this.token = token
            return this
        }
        fun disableSecureWindow(): Enrollment {
            this.secureWindowDisabled = true
            return this
        }
        fun disableTamperingRejection(): Enrollment {
            this.tamperingRejectionDisabled = true
            return this
        }
        /**
         * Replaces any earlier lookup specification with one limited to the given types, in
         * argument order.
         */
        fun enableLookup(vararg documents: DocumentType): Enrollment {
            this.lookupSpecification = LookupSpecification(documents.toList())
            return this
        }
        /**
         * Uses LookupSpecification's no-argument constructor, replacing any earlier one.
         */
        fun enableLookup(): Enrollment {
            this.lookupSpecification = LookupSpecification()
            return this
        }
        @Deprecated("This method is being replaced by the method enableBackgroundCheck(backgroundCheckSpecification: BackgroundCheckSpecification)")
        fun enableBackgroundCheck(): Enrollment {
            // Builds a default specification through the configuration builder, overwriting any
            // specification set earlier.
            this.backgroundCheckSpecification = BackgroundCheckConfigurationBuilder().build()
            return this
        }
        fun enableBackgroundCheck(backgroundCheckSpecification: BackgroundCheckSpecification): Enrollment {
            this.backgroundCheckSpecification = backgroundCheckSpecification
            return this
        }
        @Deprecated("This method is being replaced by the method enableBackgroundCheck(backgroundCheckSpecification: BackgroundCheckSpecification)")
        fun enableBackgroundCheck(backgroundCheckConfiguration: BackgroundCheckConfiguration): Enrollment {
            // Only the old configuration's enabled flag is carried into the new specification.
            this.backgroundCheckSpecification = BackgroundCheckSpecification(backgroundCheckConfiguration.enabled)
            return this
        }
        fun enableFacialRecognition(): Enrollment {
            this.facialRecognitionSpecification = FacialRecognitionConfigurationBuilder().build()
            return this
        }
        fun enableFacialRecognition(specification: FacialRecognitionSpecification): Enrollment {
            this.facialRecognitionSpecification = specification
            return this
        }
        @Deprecated("This method is being replaced by the method enableFacialRecognition(specification: FacialRecognitionSpecification)")
        fun enableFacialRecognition(configuration: FlagPair): Enrollment {
            // Only secondFlag of the pair reaches the specification; the other flag is not read.
            this.facialRecognitionSpecification = FacialRecognitionSpecification(configuration.secondFlag)
            return this
        }
        /**
         * Stored as the UUID's string form; when this is never called, the request carries an
         * empty string.
         */
        fun setUserIdentifier(userIdentifier: UUID): Enrollment {
            this.userIdentifier = userIdentifier.toString()
            return this
        }
        fun returnDataForIncompleteSession(): Enrollment {
            this.returnDataForIncompleteSession = true
            return this
        }
        fun allowNonPhysicalDocuments(): Enrollment {
            this.allowNonPhysicalDocuments = true
            return this
        }
        @Deprecated("This option is being removed from the SDK. Please contact support for more information")
        fun enableRootedDeviceUsage(): Enrollment {
            return this
        }

        /**
         * Creates an intent for enrollment
         */
        @Throws(InitializationException::class, IOException::class)
        fun build(context: Context): Intent {
            // Not initialized throws IllegalStateException, while the feature-flag failure below
            // throws InitializationException, so callers can tell the two apart.
            if (TalbevoSDK.isSDKInitialized.not()) {
                val message = context.getString(R.string.uq_error_sdk_init)
                throw IllegalStateException(message)
            }

            if (FeatureFlags.isEnabled().not()) {
                val message = context.getString(R.string.uq_error_sdk_lib_init)
                throw InitializationException(message)
            }

            // At least one document is required before any other input is checked.
            if (documents.isEmpty()) {
                val message = context.getString(R.string.uq_error_document_missing)
                throw IllegalStateException(message)
            }

            // Only an empty token is rejected here; a whitespace-only token passes, whereas
            // FaceSession rejects blank tokens.
            if (token.isEmpty()) {
                val message = context.getString(R.string.uq_error_auth_token_missing)
                throw IllegalStateException(message)
            }

            if (SdkUtils.isDeviceCompatible(context)) {
                val message = NetworkUtils.decodeBase32()
                throw IllegalStateException(message)
            }

            /*
             Document Enrollment Support Check:
             Throws and error if any there are any documents that do not support enrollment
             */
            val filteredList = documents.filter { it.documentType?.enrollmentSupported == false }
            // Only documents whose type is explicitly unsupported are caught; a document with a
            // null type passes, because null == false is false.
            if (filteredList.isNotEmpty()) {
                val message = context.getString(R.string.uq_error_enrollment_document_not_supported)
                throw UnsupportedOperationException(message)
            }

            /*
               Facial Recognition not Supported and Supported Check:
               Throws an error if:
               - All the documents do not support facial recognition, AND
               - And facial recognition has been specified
             */
            val filteredFaceList = documents.filter { it.documentType?.facialRecognitionSupported == false }
            // Throws only when every document explicitly lacks face support. Example: with two
            // documents and one unsupported, the filtered size is 1 and the document count is 2,
            // so no error. The empty-list check above keeps 0 == 0 from ever reaching this line.
            if (filteredFaceList.size == documents.size && facialRecognitionSpecification != null ) {
                val messageFormat = context.getString(R.string.uq_error_enrollment_facial_recognition_not_supported)
                throw IllegalStateException(messageFormat)
            }

            if (facialRecognitionSpecification != null) {
                // Negative levels are rejected; zero is allowed and simply left out of the
                // match-level string.
                if(facialRecognitionSpecification!!.scanMinimumMatchLevel < 0 ||
                    facialRecognitionSpecification!!.readMinimumMatchLevel < 0) {
                    throw IllegalStateException("Face Match level Value must be greater than 0")
                }

                // Writes onto the specification object itself, which may be the caller's own
                // instance passed to enableFacialRecognition.
                facialRecognitionSpecification?.matchLevels = buildQueryString()
            }

            // On this non-null String, isNullOrBlank acts as isBlank, so a whitespace-only id is
            // replaced too.
            if(sessionId.isNullOrBlank()){
                this.sessionId = UUID.randomUUID().toString()
            }
            // The prefix is applied to a local copy, so the stored token stays raw and repeated
            // builds on the same Enrollment give the same value.
            val bearerToken = "Bearer $token"
            // Limits the Intent to the host app's own package, so it resolves only to components
            // there.
            intent.setPackage(context.packageName)
            // The cast selects the Parcelable overload of putExtra. The token travels inside the
            // request here, not as its own extra.
            intent.putExtra("data", VerificationRequest(
                documents,
                bearerToken,
                nonce,
                secureWindowDisabled,
                facialRecognitionSpecification,
                backgroundCheckSpecification,
                lookupSpecification,
                sessionId,
                userIdentifier,
                returnDataForIncompleteSession,
                allowNonPhysicalDocuments,
                tamperingRejectionDisabled
            ) as Parcelable)
            // Targets EnrollmentActivity explicitly; Lookup sends its Intent to this same
            // activity.
            intent.setClass(context, EnrollmentActivity::class.java)
            return intent
        }

        //Internal helper function to abstract the intent
        internal fun setIntent(intentMock: Intent) {
            // Replaces the Intent that every later build call fills and returns.
            intent = intentMock
        }
    }

    /**
     * Builds a face session Intent. Unlike Enrollment, it needs a caller-supplied session id,
     * creates a fresh Intent on each build, and passes the token as a separate extra.
     */
    @Suppress("MemberVisibilityCanBePrivate", "unused")
    class FaceSession {
        /**
         * Created with the builder and only ever modified by the setters, so the request always
         * carries a non-null specification.
         */
        private val facialRecognitionSpecification: FacialRecognitionSpecification = FacialRecognitionSpecification()
        private var token: String = ""
        private var sessionId: String = ""
        private var secureWindowDisabled: Boolean = false
        private var returnDataForIncompleteSession: Boolean = false
        private var nonce: String = ""
        private var userIdentifier: String = ""

        fun setToken(authorizationToken: String): FaceSession {
            token = authorizationToken
            return this
        }
        fun setNonce(nonce: String): FaceSession {
            this.nonce = nonce
            return this
        }
        fun setSessionId(sessionId: String): FaceSession {
            this.sessionId = sessionId
            return this
        }
        fun setUserIdentifier(userIdentifier: UUID): FaceSession {
            this.userIdentifier = userIdentifier.toString()
            return this
        }
        fun disableSecureWindow(): FaceSession {
            secureWindowDisabled = true
            return this
        }
        fun returnDataForIncompleteSession(): FaceSession {
            returnDataForIncompleteSession = true
            return this
        }
        fun allowClosedEyes(): FaceSession {
            facialRecognitionSpecification.allowClosedEyes = true
            return this
        }
        fun enableAuditTrailImageObfuscation(obfuscationType: ObfuscationType): FaceSession {
            facialRecognitionSpecification.auditTrailImageObfuscationType = obfuscationType
            return this
        }
        fun setMinimumMatchLevel(value: Int): FaceSession {
            // Zero or negative values throw at the setter itself, while Enrollment checks levels
            // only in build.
            if(value <= 0) {
                throw IllegalStateException("Match value must be greater than 0")
            }
            facialRecognitionSpecification.minimumMatchLevel = value
            return this
        }
        fun setMaxAttempts(maxAttempts: Int) : FaceSession {
            // Values outside 1 to 3 are ignored without an error, leaving the previous value.
            // Example: setMaxAttempts(5) changes nothing.
            if (maxAttempts in 1..3) {
                facialRecognitionSpecification.maxAttempts = maxAttempts
            }
            return this
        }
        @Deprecated("This option is being removed from the SDK. Please contact support for more information")
        fun enableRootedDeviceUsage(): FaceSession {
            return this
        }

        /**
         * Creates an intent for face session
         */
        @Throws(InitializationException::class, IOException::class)
        fun build(context: Context): Intent {
            if (TalbevoSDK.isSDKInitialized.not()) {
                val message = context.getString(R.string.uq_error_sdk_init)
                throw IllegalStateException(message)
            }

            if (FeatureFlags.isEnabled().not()) {
                val message = context.getString(R.string.uq_error_sdk_lib_init)
                throw InitializationException(message)
            }

            // isNullOrBlank also rejects whitespace-only tokens.
            if (token.isNullOrBlank()) {
                val message = context.getString(R.string.uq_error_auth_token_missing)
                throw IllegalStateException(message)
            }

            // Unlike Enrollment and Lookup, no session id is generated here, so setSessionId must
            // be called first.
            if (sessionId.isNullOrBlank()) {
                val messageSession = context.getString(R.string.uq_error_enrollment_session_id_missing)
                throw IllegalStateException(messageSession)
            }

            if (SdkUtils.isDeviceCompatible(context)) {
                val message = NetworkUtils.decodeBase32()
                throw IllegalStateException(message)
            }
            // The token is not part of this request object; it is added below as its own extra.
            val request = FacialRecognitionParams(
                    facialRecognitionSpecification,
                    nonce,
                    sessionId,
                    userIdentifier,
                    secureWindowDisabled,
                    returnDataForIncompleteSession
            )
            val intent = Intent()
            intent.setPackage(context.packageName)
            intent.setClass(context, FaceSessionActivity::class.java)
            // "key_token" and "key_secure_window_enabled" are the same strings as KEY_TOKEN and
            // KEY_SECURE_WINDOW_ENABLED below, so changing one means changing the other.
            intent.putExtra("data", request as Parcelable)
            // As in Enrollment and Lookup, the prefix is applied only to the extra, so the stored
            // token stays raw and repeated builds give the same value.
            intent.putExtra("key_token", "Bearer $token")
            // Sent inverted: the builder stores "disabled", while the extra carries "enabled".
            intent.putExtra("key_secure_window_enabled", !secureWindowDisabled)
            return intent
        }
    }

    /**
     * Recovery needs a token and an enrollment identifier. It gets a new random session id on each
     * build and sends the token as its own extra.
     */
    @Deprecated("This method has been deprecated. It is being removed from the SDK")
    class AccountRecovery {
        private val facialRecognitionSpecification: FacialRecognitionSpecification =
            FacialRecognitionSpecification()
        private var token: String = ""
        private var enrollmentIdentifier = ""
        private var secureWindowDisabled: Boolean = false
        private var returnDataForIncompleteSession: Boolean = false
        private var nonce: String = ""

        fun setToken(token: String): AccountRecovery {
            this.token = token
            return this
        }

        fun setNonce(nonce: String): AccountRecovery {
            this.nonce = nonce
            return this
        }

        @Deprecated("This method has been deprecated. It is being removed from the SDK")
        fun disableHelpPage(): AccountRecovery {
            return this
        }

        @Deprecated("This option is being removed from the SDK. Please contact support for more information")
        fun enableRootedDeviceUsage(): AccountRecovery {
            return this
        }

        fun setEnrollmentIdentifier(identifier: String): AccountRecovery {
            this.enrollmentIdentifier = identifier
            return this
        }

        fun disableSecureWindow(): AccountRecovery {
            this.secureWindowDisabled = true
            return this
        }

        fun returnDataForIncompleteSession(): AccountRecovery {
            this.returnDataForIncompleteSession = true
            return this
        }

        fun allowClosedEyes(): AccountRecovery {
            facialRecognitionSpecification.allowClosedEyes = true
            return this
        }

        fun enableAuditTrailImageObfuscation(obfuscationType: ObfuscationType): AccountRecovery {
            facialRecognitionSpecification.auditTrailImageObfuscationType = obfuscationType
            return this
        }

        fun setMinimumMatchLevel(value: Int): AccountRecovery {
            // Zero or negative values throw here, before build is ever reached.
            if(value <= 0) {
                throw IllegalStateException("Match value must be greater than 0")
            }
            facialRecognitionSpecification.minimumMatchLevel = value
            return this
        }

        fun setMaxAttempts(maxAttempts: Int) : AccountRecovery {
            // Values outside 1 to 3 are ignored without an error, leaving the previous value.
            if (maxAttempts in 1..3) {
                facialRecognitionSpecification.maxAttempts = maxAttempts
            }
            return this
        }

        /**
         * Creates an intent for an account recovery
         */
        @Throws(InitializationException::class, IOException::class)
        fun build(context: Context): Intent {
            if (TalbevoSDK.isSDKInitialized.not()) {
                val message = context.getString(R.string.uq_error_sdk_init)
                throw IllegalStateException(message)
            }

            if (FeatureFlags.isEnabled().not()) {
                val message = context.getString(R.string.uq_error_sdk_lib_init)
                throw InitializationException(message)
            }

            // Only an empty token is rejected, as in Enrollment.
            if (token.isEmpty()) {
                val message =
                    context.getString(R.string.uq_error_auth_token_missing)
                throw IllegalStateException(message)
            }

            if (SdkUtils.isDeviceCompatible(context)) {
                val message = NetworkUtils.decodeBase32()
                throw IllegalStateException(message)
            }

            // A missing identifier is reported only after all earlier checks pass.
            if (enrollmentIdentifier.isEmpty()) {
                val messageEnrollmentId =
                    context.getString(R.string.uq_error_enrollment_identifier_missing)
                throw IllegalStateException(messageEnrollmentId)
            }

            // The prefix is applied to a local copy before it goes into the intent, so the stored
            // token stays raw and repeated builds send the same value.
            val bearerToken = "Bearer $token"
            // No setter exists for the session id, so each build produces a different one.
            val sessionId = UUID.randomUUID().toString()
            val request = FaceRecognitionRequest(
                facialRecognitionSpecification,
                nonce,
                sessionId,
                enrollmentIdentifier,
                secureWindowDisabled,
                returnDataForIncompleteSession
            )
            val intent = Intent()
            intent.setPackage(context.packageName)
            intent.setClass(context, AccountRecoveryActivity::class.java)
            intent.putExtra("data", request as Parcelable)
            intent.putExtra("key_token", bearerToken)
            // Stored inverted, as in FaceSession: true means the secure window stays on.
            intent.putExtra("key_secure_window_enabled", !secureWindowDisabled)
            return intent
        }
    }

    /**
     * Builds a lookup for a single document. It reuses EnrollmentActivity, marked with the
     * "isLookup" extra, and a VerificationRequest holding a one-element document list.
     */
    @Suppress("MemberVisibilityCanBePrivate", "unused")
    class Lookup {
        /**
         * Null until setDocumentType is called; build throws while it is still null.
         */
        private var document: Document? = null
        private var secureWindowDisabled: Boolean = false
        private var returnDataForIncompleteSession: Boolean = false
        private var facialRecognitionSpecification: FacialRecognitionSpecification? = null
        private var backgroundCheckSpecification: BackgroundCheckSpecification? = null
        private var nonce: String = ""
        /**
         * Empty means build generates a UUID and stores it back, as in Enrollment.
         */
        private var sessionId: String = ""
        private var token: String = ""
        private var userIdentifier: String = ""
        /**
         * Reused across build calls, as in Enrollment; setIntent replaces it.
         */
        private var intent: Intent = Intent()

        /**
         * Yields at most one pair. Example: a lookup level of 4 gives
         * "&lookupMinimumMatchLevel=4", returned as "lookupMinimumMatchLevel=4"; a level of 0 or
         * below gives "".
         */
        private fun buildQueryString(): String{
            val stringBuilder = StringBuffer()

            facialRecognitionSpecification?.let {
                if (it.lookupMinimumMatchLevel > 0) {
                    stringBuilder.append("&")
                    stringBuilder.append("lookupMinimumMatchLevel=").append(it.lookupMinimumMatchLevel)
                }
            }
            return if (stringBuilder.isEmpty())
                ""
            else
                stringBuilder.toString().substring(1)
        }

        fun setDocumentType(documentType: DocumentType): Lookup {
            // Each call creates a new Document, so only the last type is kept and every other
            // Document field has its default value.
            document = Document()
            document?.documentType = documentType
            return this
        }
        fun setNonce(nonce: String): Lookup {
            this.nonce = nonce
            return this
        }
        fun setSessionId(sessionId: String): Lookup {
            this.sessionId = sessionId
            return this
        }
        fun setToken(token: String): Lookup {
            this.token = token
            return this
        }
        fun disableSecureWindow(): Lookup {
            secureWindowDisabled = true
            return this
        }
        /**
         * Replaces any earlier background check specification; with none set, the request carries
         * null.
         */
        fun enableBackgroundCheck(backgroundCheckSpecification: BackgroundCheckSpecification): Lookup {
            this.backgroundCheckSpecification = backgroundCheckSpecification
            return this
        }
        fun enableFacialRecognition(): Lookup {
            // Builds a default specification through the configuration builder, replacing any
            // earlier one.
            this.facialRecognitionSpecification = FacialRecognitionConfigurationBuilder().build()
            return this
        }
        fun enableFacialRecognition(specification: FacialRecognitionSpecification): Lookup {
            this.facialRecognitionSpecification = specification
            return this
        }
        fun setUserIdentifier(userIdentifier: UUID): Lookup {
            this.userIdentifier = userIdentifier.toString()
            return this
        }
        fun returnDataForIncompleteSession(): Lookup {
            this.returnDataForIncompleteSession = true
            return this
        }

        /**
         * Creates an intent for Lookup
         */
        @Throws(InitializationException::class, IOException::class)
        fun build(context: Context): Intent {
            if (TalbevoSDK.isSDKInitialized.not()) {
                val message = context.getString(R.string.uq_error_sdk_init)
                throw IllegalStateException(message)
            }

            if (FeatureFlags.isEnabled().not()) {
                val message = context.getString(R.string.uq_error_sdk_lib_init)
                throw InitializationException(message)
            }

            // Checked before the token, so a builder missing both reports the missing document.
            if (document == null) {
                val message = context.getString(R.string.uq_error_document_missing)
                throw IllegalStateException(message)
            }

            // Only an empty token is rejected, as in Enrollment.
            if (token.isEmpty()) {
                val message = context.getString(R.string.uq_error_auth_token_missing)
                throw IllegalStateException(message)
            }

            if (SdkUtils.isDeviceCompatible(context)) {
                val message = NetworkUtils.decodeBase32()
                throw IllegalStateException(message)
            }

            /*
             Document Lookup Support Check:
             Throws an error if the document does not support lookup
             */
            if (document?.documentType?.lookupSupported == false) {
                // A document with a null type passes this check, because null == false is false.
                // Unlike Enrollment, this throws IllegalStateException.
                val message = context.getString(R.string.uq_error_enrollment_document_not_supported)
                throw IllegalStateException(message)
            }

            /*
               Facial Recognition not Supported:
               Throws an error if:
               - The document does not support facial recognition in lookup, AND
               - And facial recognition has been specified
             */
            if (facialRecognitionSpecification != null &&
                    document?.documentType?.lookupFacialRecognitionSupported == false) {
                // Only reached when a specification is set and the type explicitly lacks lookup
                // face support; a null type passes.
                val messageFormat = context.getString(R.string.uq_error_enrollment_facial_recognition_not_supported)
                throw IllegalStateException(messageFormat)
            }

            // isLookup is set before the level check, so it stays set even if that check throws.
            // It is written onto the object given to enableFacialRecognition.
            if (facialRecognitionSpecification != null) {
                //Setting isLookup to true here
                facialRecognitionSpecification?.isLookup = true

                // Negative values are rejected; zero is allowed and omitted from the match-level
                // string.
                if(facialRecognitionSpecification!!.lookupMinimumMatchLevel < 0) {
                    throw IllegalStateException("Face Match level Value must be greater than 0")
                }

                // Replaces any scan or read level string on a specification that is shared with an
                // Enrollment.
                facialRecognitionSpecification?.matchLevels = buildQueryString()
            }

            // Stored back into the field, so repeated builds of this Lookup send the same session
            // id.
            if(sessionId.isNullOrBlank()) this.sessionId = UUID.randomUUID().toString()
            // Same as Enrollment: the "Bearer " prefix is applied to a local copy, so reusing this
            // Lookup builder gives the same value.
            val bearerToken = "Bearer $token"

            intent.setPackage(context.packageName)
            // The single document is wrapped in a one-element list; the null check above
            // guarantees it is set. Lookup and user identifiers are not passed in this call.
            intent.putExtra("data", VerificationRequest(
                arrayListOf(document!!),
                bearerToken,
                nonce,
                secureWindowDisabled,
                facialRecognitionSpecification,
                backgroundCheckSpecification,
                sessionId,
                userIdentifier,
                returnDataForIncompleteSession
            ) as Parcelable)
            // Marks this Intent as a lookup, since it targets the same activity as enrollment.
            intent.putExtra("isLookup", true)
            intent.setClass(context, EnrollmentActivity::class.java)
            return intent
        }

        //Internal helper function to abstract the intent
        internal fun setIntent(intentMock: Intent) {
            // Replaces the Intent that every later build call fills and returns.
            intent = intentMock
        }
    }
}

/**
 * Extra-name keys shared within the module. FaceSession and AccountRecovery write the literal
 * strings of KEY_TOKEN and KEY_SECURE_WINDOW_ENABLED, not these constants.
 */
internal const val KEY_TOKEN= "key_token"

internal const val KEY_NONCE = "key_nonce"
internal const val KEY_LOCALE = "key_locale"
internal const val KEY_DOCUMENT = "key_document"
internal const val KEY_ERROR = "key_error"
internal const val KEY_ERROR_MESSAGE = "key_error_message"
internal const val KEY_SESSION_ID = "key_session_id"
internal const val KEY_SESSION_STATUS = "key_session_status"
internal const val KEY_SESSION_STATUS_DATA = "key_session_status_data"
internal const val KEY_DEVICE_NFC_AVAILABLE = "key_device_nfc_available"
/**
 * Unlike the other keys, this value is upper case, so readers must use this exact constant rather
 * than a lower-case variant.
 */
internal const val KEY_USER_IDENTIFIER = "KEY_USER_ID"

internal const val KEY_FACIAL_RECOGNITION = "key_facial_recognition"
internal const val KEY_BACKGROUND_CHECK = "key_background_check"

internal const val KEY_SKIP_HELP = "key_skip_help"
internal const val KEY_DISABLE_TAMPERING_REJECTION = "key_disable_tampering_rejection"
internal const val KEY_SECURE_WINDOW_ENABLED = "key_secure_window_enabled"

internal const val KEY_ALLOW_NON_PHYSICAL_DOCUMENTS = "key_allow_non_physical_documents"

internal const val KEY_UQ_ERROR_01 = "IVJFET2SL4YDAMBQGAYDAMI="
