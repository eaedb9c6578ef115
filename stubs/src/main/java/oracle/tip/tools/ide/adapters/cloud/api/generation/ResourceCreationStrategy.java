// Stand-in for the platform SDK's output of generated artifacts.
package oracle.tip.tools.ide.adapters.cloud.api.generation;

import java.io.IOException;
import java.net.URI;

public interface ResourceCreationStrategy {
    URI createResource(String name, byte[] content) throws IOException;
}
