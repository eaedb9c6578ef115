package oracle.tip.tools.ide.adapters.cloud.api.model;

/**
 * Stand-in for the platform SDK's invocation style of an operation.
 */
public enum InvocationStyle {
    ONEWAY,
    REQUEST_RESPONSE
}
