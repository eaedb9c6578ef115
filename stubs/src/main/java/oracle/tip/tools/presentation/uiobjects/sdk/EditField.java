// Stand-in for the platform's page field: a named, labelled UI object with its layout.
package oracle.tip.tools.presentation.uiobjects.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps only name, label and widget; description, required, disabled, help text and row identifier
 * reach the constructor but are dropped.
 */
public class EditField {
    public enum LabelFieldLayout {
        ONE_ROW_LAYOUT,
        TWO_ROW_LAYOUT
    }

    public enum LabelFieldAlignment {
        LEFT_LEFT,
        LEFT_RIGHT
    }

    private final String name;
    private final String label;
    private final UIObject object;

    EditField(String name, String label, String description, boolean required, boolean disabled, UIObject object,
              String helpText, int rowIdentifier) {
        this.name = name;
        this.label = label;
        this.object = object;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public UIObject getObject() {
        return object;
    }

    public static Map<String, EditField> getFieldMap(EditField[] fields) {
        Map<String, EditField> map = new LinkedHashMap<>();
        for (EditField field : fields) {
            map.put(field.getName(), field);
        }
        return map;
    }

    public static Map<String, UIObject> getObjectMap(EditField[] fields) {
        Map<String, UIObject> map = new LinkedHashMap<>();
        for (EditField field : fields) {
            map.put(field.getName(), field.getObject());
        }
        return map;
    }

    @Override
    public String toString() {
        return name + (label != null && !label.isEmpty() ? " \"" + label + "\"" : "") + ": " + object;
    }
}
