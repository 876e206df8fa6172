// Stand-in for the app's backend (not the real server): an error answer of an endpoint.
package stubserver;

/**
 * Thrown by a handler to answer {"code":code,"message":message} (always HTTP 200).
 * 500 = a rule the server checks failed, 401 = not logged in (missing or unknown token).
 */
public class ApiException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int code() {
        return code;
    }
}
