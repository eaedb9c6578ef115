// Stand-in for the platform's UI object: a widget of a wizard page. Widgets that hold a user value
// give it as text; the host sets it the same way.
package oracle.tip.tools.presentation.uiobjects.sdk;

public interface UIObject {
    default String getValue() {
        return null;
    }

    default void setValue(String value) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " takes no value");
    }
}
