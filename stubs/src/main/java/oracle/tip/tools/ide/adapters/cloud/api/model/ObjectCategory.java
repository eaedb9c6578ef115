// Stand-in for the platform SDK's data object category: a built-in XSD type or a custom one.
package oracle.tip.tools.ide.adapters.cloud.api.model;

public enum ObjectCategory {
    BUILTIN,
    CUSTOM
}
