// Stand-in for the platform SDK's result of a connection test: success, or a message, an error
// code and a cause.
package oracle.tip.tools.ide.adapters.cloud.api.connection;

public class PingStatus {
    private final boolean success;
    private final String message;
    private final String errorCode;
    private final Throwable cause;

    public PingStatus(boolean success) {
        this(success, null, null, null);
    }

    public PingStatus(String message, String errorCode) {
        this(false, message, errorCode, null);
    }

    public PingStatus(String message, String errorCode, Throwable cause) {
        this(false, message, errorCode, cause);
    }

    public PingStatus(Throwable cause) {
        this(false, cause.getMessage(), null, cause);
    }

    private PingStatus(boolean success, String message, String errorCode, Throwable cause) {
        this.success = success;
        this.message = message;
        this.errorCode = errorCode;
        this.cause = cause;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public Throwable getCause() {
        return cause;
    }
}
