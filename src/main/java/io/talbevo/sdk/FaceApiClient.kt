/*
 * Builds routes and headers for the face validate, verify and match endpoints and hands each call
 * to the network manager. Every request carries the session token as Authorization. The POST calls
 * send a body, while the two GETs fetch results under the verify and match paths. Methods
 * returning String turn a null response into an empty string, so callers must treat "" as no
 * result.
 */
package io.talbevo.sdk

/** Remote data source for the face validate, verify and match endpoints **/
internal class FaceApiClient(private val networkRequestManager: NetworkRequestManager) : RemoteApi {
    private val FACE_VALIDATE = "api/v3/face/t/validate"
    private val FACE_VERIFY = "api/v3/face/t/verify"
    private val FACE_MATCH = "api/v3/face/t/match"

    override suspend fun sendSession(sessionToken: String, enrollFace: Boolean, sessionId: String,
                                     enableOneToNVerification: Boolean, requestBody: FaceValidateRequest
                                     ): Unit {
        // Both flags always appear, e.g. true and false give
        // api/v3/face/t/validate?enrollFace=true&enableOneToNVerification=false.
        var API_ROUTE_FACE_VALIDATE =
            "$FACE_VALIDATE?enrollFace=$enrollFace&enableOneToNVerification=$enableOneToNVerification"

        // An empty session id leaves the route unchanged.
        if (sessionId.isNotEmpty()) {
            API_ROUTE_FACE_VALIDATE += ("&" + sessionId)
        }

        networkRequestManager.request(
            API_ROUTE_FACE_VALIDATE,
            NetworkRequestManager.HttpMethod.POST,
            mapOf("Authorization" to sessionToken),
            requestBody,
            Unit::class.java
        )
    }

    override suspend fun submitUpload(sessionToken: String, minimumMatchLevel: Int, requestBody: FaceVerifyInput
                                      ): String {
        var apiRoute = FACE_VERIFY
        // Zero leaves the query off, while 3 gives api/v3/face/t/verify?minimumMatchLevel=3.
        if (minimumMatchLevel != 0) {
            apiRoute += "?minimumMatchLevel=$minimumMatchLevel"
        }

        return networkRequestManager.request(
            apiRoute,
            NetworkRequestManager.HttpMethod.POST,
            mapOf("Authorization" to sessionToken, "Accept" to "*/*"),
            requestBody,
            String::class.java
        ).orEmpty()
    }

    override suspend fun fetchByKey(sessionToken: String, responseKey: String): String {
        // The key becomes a path segment, e.g. abc gives api/v3/face/t/verify/abc.
        val path = "$FACE_VERIFY/${responseKey}"
        return networkRequestManager.request(
            path,
            NetworkRequestManager.HttpMethod.GET,
            mapOf("Authorization" to sessionToken, "Accept" to "*/*"),
            null,
            String::class.java
        ).orEmpty()
    }

    override suspend fun submitScan(
        sessionToken: String,
        minimumMatchLevel: Int,
        requestBody: FaceValidateRequest
    ): String {
        var API_ROUTE_FACE_MATCH = FACE_MATCH

        // As in submitUpload, zero sends the bare match route.
        if (minimumMatchLevel != 0) {
            API_ROUTE_FACE_MATCH = "$FACE_MATCH?minimumMatchLevel=$minimumMatchLevel"
        }

        return networkRequestManager.request(
            API_ROUTE_FACE_MATCH,
            NetworkRequestManager.HttpMethod.POST,
            mapOf("Authorization" to sessionToken, "Accept" to "*/*"),
            requestBody,
            String::class.java
        ).orEmpty()
    }

    /**
     * Uses the same match route as submitScan, but with GET and no query or body.
     */
    override suspend fun fetchByName(sessionToken: String): String {
        return networkRequestManager.request(
            FACE_MATCH,
            NetworkRequestManager.HttpMethod.GET,
            mapOf("Authorization" to sessionToken, "Accept" to "*/*"),
            null,
            String::class.java
        ).orEmpty()
    }
}
