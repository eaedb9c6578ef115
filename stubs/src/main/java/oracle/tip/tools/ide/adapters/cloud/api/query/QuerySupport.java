// Stand-in for the platform SDK's query support, which this plug-in does not offer.
package oracle.tip.tools.ide.adapters.cloud.api.query;

public interface QuerySupport {
}
