// Stand-in for the platform's text box.
package oracle.tip.tools.presentation.uiobjects.sdk;

/**
 * Size and placeholder are ignored; setValue works even when read-only.
 */
public class TextBoxObject implements UIObject {
    private String text;
    private final boolean readOnly;

    public TextBoxObject(String text, int size, boolean readOnly, String placeholder) {
        this.text = text;
        this.readOnly = readOnly;
    }

    @Override
    public String getValue() {
        return text;
    }

    @Override
    public void setValue(String value) {
        text = value;
    }

    @Override
    public String toString() {
        return (readOnly ? "text (read-only) = " : "text = ") + text;
    }
}
