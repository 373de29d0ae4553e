package app.api;

/**
 * A failed request: the server's code (or a client code: -1 network, -3 parse, -5 other, or the
 * HTTP status) and the message to show.
 */
public class ApiException extends RuntimeException {

    private final String code;

    private final String errorMessage;

    public ApiException(String code, String errorMessage) {
        super(errorMessage);
        this.code = code;
        this.errorMessage = errorMessage;
    }

    public String getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorMsg() {
        return errorMessage;
    }

    public String getMsg() {
        return errorMessage;
    }

    public String getDisplayMessage() {
        return errorMessage;
    }
}
