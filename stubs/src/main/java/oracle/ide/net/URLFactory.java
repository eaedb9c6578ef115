// Stand-in for the IDE's URL factory: a URL from a URL text or a file path.
package oracle.ide.net;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public final class URLFactory {
    private URLFactory() {
    }

    public static URL newURL(String urlOrPath) {
        try {
            return new URL(urlOrPath);
        } catch (MalformedURLException notAUrl) {
            try {
                return new File(urlOrPath).toURI().toURL();
            } catch (MalformedURLException e) {
                throw new IllegalArgumentException(urlOrPath, e);
            }
        }
    }
}
