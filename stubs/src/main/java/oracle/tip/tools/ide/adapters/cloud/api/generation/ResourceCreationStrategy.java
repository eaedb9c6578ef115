package oracle.tip.tools.ide.adapters.cloud.api.generation;

import java.io.IOException;
import java.net.URI;

/**
 * Stand-in for the platform SDK's output of generated artifacts.
 */
public interface ResourceCreationStrategy {
    URI createResource(String name, byte[] content) throws IOException;
}
