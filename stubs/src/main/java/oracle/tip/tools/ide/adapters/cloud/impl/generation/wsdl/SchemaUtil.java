// Stand-in for the platform SDK's schema utilities.
package oracle.tip.tools.ide.adapters.cloud.impl.generation.wsdl;

import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;

public final class SchemaUtil {
    private SchemaUtil() {
    }

    /**
     * The suffix that makes a surrogate namespace unique to this endpoint and direction.
     */
    public static String getSurrogateNamespaceSuffix(AdapterPluginContext context, String suffix) {
        return ":" + context.getReferenceBindingName() + suffix;
    }
}
