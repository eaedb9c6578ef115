// Stand-in for the platform's own strings, read from its bundle.
package oracle.tip.tools.adapters.cloud.l10n;

import java.util.Locale;
import java.util.ResourceBundle;

public final class CloudAdapterText {
    public static final String BUNDLE = "oracle.tip.tools.adapters.cloud.l10n.CloudAdapterBundle";

    private CloudAdapterText() {
    }

    public static String getString(Locale locale, String key) {
        return ResourceBundle.getBundle(BUNDLE, locale).getString(key);
    }
}
