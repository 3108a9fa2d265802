package app.device2;

/**
 * A named value sent in a request. RequestPayload stores the json under the field's name, together
 * with the code of its source.
 */
public abstract class JsonField {
    public final String name;
    public final Object json;
    public final NotificationIconUtils source;

    public JsonField(String name, Object json, NotificationIconUtils source) {
        this.name = name;
        this.json = json;
        this.source = source;
    }
}
