// Stand-in for the platform's select list: values, their labels and the selected value.
package oracle.tip.tools.presentation.uiobjects.sdk;

import java.util.Arrays;

/**
 * Labels are dropped, and setValue accepts any text, even one outside values.
 */
public class SelectObject implements UIObject {
    private final String[] values;
    private String selectedValue;

    public SelectObject(String[] values, String[] labels, String selectedValue) {
        this.values = values;
        this.selectedValue = selectedValue;
    }

    public String[] getValues() {
        return values;
    }

    @Override
    public String getValue() {
        return selectedValue;
    }

    @Override
    public void setValue(String value) {
        selectedValue = value;
    }

    @Override
    public String toString() {
        return "select " + Arrays.toString(values) + " = " + selectedValue;
    }
}
