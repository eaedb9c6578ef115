// Stand-in for the platform's UI provider, the class a plug-in registers for its wizard.
package oracle.tip.tools.adapters.cloud.api;

import java.util.Locale;

public abstract class CloudAdapterUIProvider {
    public abstract ICloudAdapterUIBinding getCloudAdapterUIBinding(CloudAdapterFilter filter, Locale locale)
        throws CloudAdapterException;

    public abstract String getLocalizedAdapterType(Locale locale);
}
