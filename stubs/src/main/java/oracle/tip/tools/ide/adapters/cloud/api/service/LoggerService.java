// Stand-in for the platform's logger service.
package oracle.tip.tools.ide.adapters.cloud.api.service;

public interface LoggerService {
    void logInfo(String message);
}
