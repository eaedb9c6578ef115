package oracle.tip.tools.ide.adapters.cloud.api.model;

/**
 * Stand-in for the platform SDK's data object category: a built-in XSD type or a custom one.
 */
public enum ObjectCategory {
    BUILTIN,
    CUSTOM
}
