package oracle.tip.tools.ide.adapters.cloud.api.service;

/**
 * Stand-in for the platform's logger service.
 */
public interface LoggerService {
    void logInfo(String message);
}
