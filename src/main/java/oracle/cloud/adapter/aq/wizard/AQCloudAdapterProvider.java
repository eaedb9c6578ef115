package oracle.cloud.adapter.aq.wizard;

import java.util.Locale;

import oracle.cloud.adapter.aq.wizard.l10n.AQCloudAdapterText;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterException;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterFilter;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterUIProvider;
import oracle.tip.tools.adapters.cloud.api.ICloudAdapterUIBinding;

/**
 * This class extends CloudAdapterUIProvider. This represents the provider for AQ adapter UI experience.
 * Each cloud adapter implementation has to extend this class to provide the complete UI for the cloud adapter.
 */
public class AQCloudAdapterProvider extends CloudAdapterUIProvider {
    public AQCloudAdapterProvider() {
        super();
    }

    /**
     * This method provides cloud adapter wizard framework with ICloudAdapterUIBinding for the given adapter filter created during adapter wizard launch.
     * @param cloudAdapterFilter  instance of CloudAdapterFilter provided during wizard launch.
     * The filter can be used for customizing the ICloudAdapterUIBinding to render the adapter UI experience for various application adapter instance.
     * @param locale for adapter wizard UI
     * @return A concrete implementation of ICloudAdapterUIBinding
     * @throws CloudAdapterException exceptions when UI binding cannot be provided
     */
    public ICloudAdapterUIBinding getCloudAdapterUIBinding(CloudAdapterFilter cloudAdapterFilter,
                                                           Locale locale) throws CloudAdapterException {
        // One binding is built per call from the wizard's filter and locale.
        AQCloudAdapterUIBinding uiBinding;

        try {
            uiBinding = new AQCloudAdapterUIBinding(cloudAdapterFilter,
                                                locale);
        } catch (Exception ex) {
            // Any failure while building the binding becomes a CloudAdapterException that carries
            // only the message. The original exception is not attached as the cause.
            throw new CloudAdapterException(ex.getMessage());
        }

        return uiBinding;
    }
    
    /**
     *
     * Returns name of the cloud adapter type to be displayed in the adapter wizard
     * @param locale
     * @return String - The localized Adapter Type
     */
    public String getLocalizedAdapterType(Locale locale) {
    // The text is looked up under the key "aq.adapter.type" for the given locale.
    return AQCloudAdapterText.getString(locale, "aq.adapter.type");
    }
}
