/*
 * Holds XML attribute names as public string constants that are set from literals, so Java inlines
 * them into callers. The values mix camelCase, snake_case and hyphenated forms, so each must be
 * written exactly as the wire expects.
 */
package com.app.velvilix.conversation.main.xml;

public final class Attributes {
    public static final String AFFILIATION = "affiliation";
    public static final String BEGIN = "begin";
    public static final String BROWSER_AGENT = "browserAgent";
    public static final String BROWSER_IMAGE_URL = "browserImageUrl";
    /**
     * The three CTA_ names drop that prefix in their values, which are label, redirectionType and
     * uri.
     */
    public static final String CTA_LABEL = "label";
    public static final String CTA_REDIRECTION_TYPE = "redirectionType";
    public static final String CTA_URI = "uri";
    public static final String DEVICE = "device";
    public static final String DEVICE_ID = "deviceId";
    public static final String END = "end";
    public static final String GROUP_JID = "group_jid";
    public static final String ID = "id";
    public static final String JID = "jid";
    public static final String LOCATION = "location";
    public static final String NEW_MOBILE = "newMobile";
    public static final String OLD_MOBILE = "oldMobile";
    /**
     * Hyphenated, unlike the camelCase attribute names around it.
     */
    public static final String ORIGIN_ID = "origin-id";
    public static final String PLATFORM = "platform";
    public static final String REASON = "reason";
    public static final String RESOURCE = "resource";
    public static final String SENDER = "sender";
    public static final String STAMP = "stamp";
    /**
     * Snake_case, and the same string as Elements.SYSTEM_TIME.
     */
    public static final String SYSTEM_TIME = "system_time";
    public static final String TIME = "time";
    public static final String TYPE = "type";
    /**
     * CamelCase webDeviceId, a different string from DEVICE_ID's deviceId.
     */
    public static final String WEB_DEVICE_ID = "webDeviceId";
}
