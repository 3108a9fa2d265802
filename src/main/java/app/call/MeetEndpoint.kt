/*
 * Lists the meeting and auth server addresses for each environment; MeetServerFactory reads only
 * the JITS_MEET_* URLs.
 */
package app.call

enum class MeetEndpoint(val url : String) {
    JITS_MEET_PREPROD("https://meet.staging.example"),
    JITS_MEET_QA("https://qa-jitsi-meet.testing.example"),
    JITS_MEET_QA2("https://qa2-jitsi-meet.testing.example"),
    JITS_MEET_PROD("https://meet.production.example"),

    JITS_AUTH_PREPROD("https://meet-auth.staging.example"),
    JITS_AUTH_QA("https://qa-jitsi-auth.testing.example"),
    JITS_AUTH_QA2("https://qa2-jitsi-auth.testing.example"),
    JITS_AUTH_PROD("https://auth.production.example"),

    JITS_AUTH_DEV("https://dev-jitsi-auth.testing.example"),

    /**
     * Each JITS_BASE_AUTH_* entry is its JITS_AUTH_* host without the https scheme, so changing a
     * host means editing both entries.
     */
    JITS_BASE_AUTH_PREPROD("meet-auth.staging.example"),
    JITS_BASE_AUTH_QA("qa-jitsi-auth.testing.example"),
    JITS_BASE_AUTH_QA2("qa2-jitsi-auth.testing.example"),
    JITS_BASE_AUTH_PROD("auth.production.example"),

    JITS_BASE_AUTH_DEV("dev-jitsi-auth.testing.example"),
}
