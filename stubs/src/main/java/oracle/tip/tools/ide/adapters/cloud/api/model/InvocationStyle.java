// Stand-in for the platform SDK's invocation style of an operation.
package oracle.tip.tools.ide.adapters.cloud.api.model;

public enum InvocationStyle {
    ONEWAY,
    REQUEST_RESPONSE
}
