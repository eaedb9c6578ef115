// Stand-in for the platform's wizard utilities: the wizard's locale, the endpoint's metadata
// browser (loaded once and kept in the context) and the NCName check.
package oracle.tip.tools.adapters.cloud.utils;

import java.util.Locale;
import java.util.regex.Pattern;

import oracle.tip.tools.ide.adapters.cloud.api.connection.CloudConnection;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.CloudMetadataBrowser;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapter;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapterException;

public final class CloudAdapterUtils {
    private static final Pattern NC_NAME = Pattern.compile("[\\p{L}_][\\p{L}\\p{N}._\\-]*");

    private CloudAdapterUtils() {
    }

    public static Locale getLocale(AdapterPluginContext context) {
        Locale locale = (Locale) context.getContextObject("UILocale");
        return locale != null ? locale : Locale.getDefault();
    }

    public static CloudMetadataBrowser getMetadataBrowser(AdapterPluginContext context) {
        CloudMetadataBrowser browser = (CloudMetadataBrowser) context.getContextObject("UIMetadataBrowser");
        if (browser == null) {
            CloudApplicationAdapter adapter = (CloudApplicationAdapter) context.getContextObject("applicationAdapter");
            browser = adapter.getMetadataBrowser((CloudConnection) context.getContextObject("CA_UI_connection"));
            try {
                browser.loadMetadata(false);
            } catch (CloudApplicationAdapterException e) {
                throw new IllegalStateException(e);
            }
            context.setContextObject("UIMetadataBrowser", browser);
        }
        return browser;
    }

    public static boolean isNCName(String name) {
        return name != null && NC_NAME.matcher(name).matches();
    }
}
