package app.api;

/**
 * The answer of a server call: onApiSuccess with the parsed response, or onApiError with the failure.
 */
public abstract class ApiCallback<T> {

    public abstract void onApiSuccess(T response);

    public abstract void onApiError(ApiError error);
}
