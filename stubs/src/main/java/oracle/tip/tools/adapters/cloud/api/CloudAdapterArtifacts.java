// Stand-in for the platform's artifacts of an earlier generation run, grouped by kind ("WSDL",
// "MISC").
package oracle.tip.tools.adapters.cloud.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudAdapterArtifacts {
    private final Map<String, List<CloudAdapterArtifact>> generatedArtifacts = new HashMap<>();

    public void addArtifact(String kind, CloudAdapterArtifact artifact) {
        generatedArtifacts.computeIfAbsent(kind, k -> new ArrayList<>()).add(artifact);
    }

    public Map<String, List<CloudAdapterArtifact>> getGeneratedArtifacts() {
        return generatedArtifacts;
    }
}
