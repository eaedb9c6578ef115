// Stand-in for the platform's common utilities: a feature flag is on when the JVM system property
// of that name is "true".
package oracle.cloud.adapter.common.api.util;

public final class CommonUtils {
    private CommonUtils() {
    }

    public static Boolean isFeatureEnabled(String featureName) {
        return Boolean.getBoolean(featureName);
    }
}
