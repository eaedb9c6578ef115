// Stand-in for the platform SDK's exception for a document that cannot be parsed.
package oracle.tip.tools.ide.adapters.cloud.api.metadata;

import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapterException;

public class MetadataParserException extends CloudApplicationAdapterException {
    private static final long serialVersionUID = 1L;

    public MetadataParserException(String message, Throwable cause) {
        super(message, cause);
    }
}
