// Stand-in for the platform's service registry: services looked up by their type.
package oracle.tip.tools.ide.adapters.cloud.api.service;

import java.util.HashMap;
import java.util.Map;

public class ServiceRegistry {
    private final Map<Class<?>, Object> services = new HashMap<>();

    public <T> void register(Class<T> type, T service) {
        services.put(type, service);
    }

    public Object getService(Class<?> type) {
        return services.get(type);
    }
}
