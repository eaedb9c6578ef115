// Stand-in for the platform's artifact of an earlier generation run: its key, file name and bytes.
package oracle.tip.tools.adapters.cloud.api;

public class CloudAdapterArtifact {
    private final String keyName;
    private final String internalRefName;
    private final byte[] bytes;

    public CloudAdapterArtifact(String keyName, String internalRefName, byte[] bytes) {
        this.keyName = keyName;
        this.internalRefName = internalRefName;
        this.bytes = bytes;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getInternalRefName() {
        return internalRefName;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
