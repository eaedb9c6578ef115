package oracle.tip.tools.ide.adapters.cloud.api.query;

/**
 * Stand-in for the platform SDK's query support, which this plug-in does not offer.
 */
public interface QuerySupport {
}
