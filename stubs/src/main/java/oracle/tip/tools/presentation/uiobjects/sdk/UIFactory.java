// Stand-in for the platform's UI factory: it makes page fields and widgets, and reads a field's
// value back as text.
package oracle.tip.tools.presentation.uiobjects.sdk;

import java.util.Map;

/**
 * Most arguments that shape the page (layout, alignment, size, search, upload limits, enablement)
 * are ignored; widgets are built only to print and to hold a value.
 */
public final class UIFactory {
    private UIFactory() {
    }

    public static EditField createEditField(String name, String label, String description, UIObject object) {
        return createEditField(name, label, description, false, false, object);
    }

    public static EditField createEditField(String name, String label, String description, boolean required,
                                            boolean disabled, UIObject object) {
        return new EditField(name, label, description, required, disabled, object, null, -1);
    }

    public static EditField createEditField(String name, String label, String description, boolean required,
                                            boolean disabled, UIObject object,
                                            EditField.LabelFieldLayout layout, String helpText,
                                            EditField.LabelFieldAlignment alignment) {
        return new EditField(name, label, description, required, disabled, object, helpText, -1);
    }

    public static EditField createEditField(String name, String label, String description, boolean required,
                                            boolean disabled, UIObject object,
                                            EditField.LabelFieldLayout layout, String helpText, int rowIdentifier) {
        return new EditField(name, label, description, required, disabled, object, helpText, rowIdentifier);
    }

    public static EditField createEditField(String name, String label, String description, boolean required,
                                            boolean disabled, UIObject object,
                                            EditField.LabelFieldLayout layout, String helpText, int rowIdentifier,
                                            EditField.LabelFieldAlignment alignment) {
        return new EditField(name, label, description, required, disabled, object, helpText, rowIdentifier);
    }

    public static SelectObject createSelectObject(String[] values, String[] labels, String selectedValue, int size,
                                                  boolean required) {
        return new SelectObject(values, labels, selectedValue);
    }

    public static SelectObject createSelectObject(String[] values, String[] labels, String selectedValue, int size,
                                                  boolean required, boolean searchable, String searchText) {
        return new SelectObject(values, labels, selectedValue);
    }

    public static TextBoxObject createTextBox(String text, boolean readOnly) {
        return new TextBoxObject(text, 0, readOnly, null);
    }

    public static TextAreaObject createTextArea(String text, int columns, int rows, boolean readOnly) {
        return new TextAreaObject(text, columns, rows, readOnly);
    }

    public static ILabelObject createLabelObject(String name, String text, ILabelObject.Alignment alignment) {
        // Labels, separators and buttons keep UIObject's defaults, so getValue gives null and
        // setValue throws UnsupportedOperationException.
        return new ILabelObject() {
            @Override
            public String toString() {
                return "label \"" + text + "\"";
            }
        };
    }

    public static ISeparatorObject createSeparatorObject() {
        return new ISeparatorObject() {
            @Override
            public String toString() {
                return "separator";
            }
        };
    }

    public static ILinkObject createLinkObject(String text, String url, ILinkObject.LinkPosition position) {
        return ILinkObject.Factory.createLinkObject(text, url, position);
    }

    public static FileBrowserObject createFileBrowser(byte[] bytes, String content, int size, boolean showContent,
                                                      int maxSize, int rows, boolean enabled, boolean multiple,
                                                      IFileFilterType.FileType fileType) {
        return new FileBrowserObject(bytes, content, fileType);
    }

    public static UIObject createButtonObject(boolean enabled, String text) {
        return new UIObject() {
            @Override
            public String toString() {
                return "button \"" + text + "\"";
            }
        };
    }

    /**
     * The value of the named field as text, or null when the page has no such field.
     */
    public static String getStringValue(Map<String, UIObject> objects, String fieldName) {
        // A field that exists but whose widget holds no value also gives null, so null does not
        // prove the field is missing.
        UIObject object = objects.get(fieldName);
        return object == null ? null : object.getValue();
    }
}
