// Stand-in for the platform's text area.
package oracle.tip.tools.presentation.uiobjects.sdk;

public class TextAreaObject extends TextBoxObject {
    public TextAreaObject(String text, int columns, int rows, boolean readOnly) {
        super(text, columns, readOnly, null);
    }
}
