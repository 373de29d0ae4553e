package app.callback;

/**
 * Callback that returns a result.
 */
public interface ResultCallback<T> {
    /**
     * Receives a status code together with the result of type T.
     */
    void onResult(int code, T result);
}
