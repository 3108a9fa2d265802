package app.api;

import org.json.JSONObject;

/**
 * A failed server call, as an ApiCallback gets it: its kind, the HTTP code (0 without one) and the
 * error body the server sent.
 */
public class ApiError extends Exception {

    private final ApiErrorType type;
    private final int code;
    private final String body;

    public ApiError(ApiErrorType type, int code, String message, String body) {
        super(message);
        this.type = type;
        this.code = code;
        this.body = body == null ? "" : body;
    }

    public ApiErrorType getType() {
        return type;
    }

    /** The same kind, under the name some callers read. */
    public ApiErrorType getErrorType() {
        return type;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }

    /** The "message" the server wrote into the error body; empty when the body carries none. */
    public String serverMessage() {
        try {
            return new JSONObject(body).optString("message", "");
        } catch (Exception e) {
            return "";
        }
    }
}
