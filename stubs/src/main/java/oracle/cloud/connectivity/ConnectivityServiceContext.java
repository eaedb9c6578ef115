// Stand-in for the connectivity service context: the locale and logger of the current call.
package oracle.cloud.connectivity;

import java.util.Locale;
import java.util.logging.Logger;

public class ConnectivityServiceContext {
    private final Locale currentLocale;
    private final Logger logger = Logger.getLogger("connectivity");

    public ConnectivityServiceContext(String userName, Locale currentLocale) {
        this.currentLocale = currentLocale;
    }

    public Locale getCurrentLocale() {
        return currentLocale;
    }

    public Logger getLogger() {
        return logger;
    }
}
