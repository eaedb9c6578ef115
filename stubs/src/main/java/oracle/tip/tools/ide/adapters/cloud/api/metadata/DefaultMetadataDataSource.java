// Stand-in for the platform SDK's metadata source: the bytes of a document to parse.
package oracle.tip.tools.ide.adapters.cloud.api.metadata;

public class DefaultMetadataDataSource {
    private final byte[] bytes;

    public DefaultMetadataDataSource(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
