// Stand-in for the platform's unchecked wizard exception, carrying an error detail.
package oracle.tip.tools.adapters.cloud.api;

import oracle.tip.tools.ide.adapters.cloud.api.plugin.ErrorDetail;

public class CloudAdapterException extends RuntimeException {
    private static final long serialVersionUID = 1L;
    private final transient ErrorDetail errorDetail;

    public CloudAdapterException(String message) {
        super(message);
        errorDetail = new ErrorDetail(message, null, null);
    }

    public CloudAdapterException(Throwable cause) {
        super(cause);
        errorDetail = new ErrorDetail(cause.getMessage(), null, cause);
    }

    public CloudAdapterException(ErrorDetail errorDetail) {
        super(errorDetail.getMessage(), errorDetail.getCause());
        this.errorDetail = errorDetail;
    }

    public ErrorDetail getErrorDetail() {
        return errorDetail;
    }
}
