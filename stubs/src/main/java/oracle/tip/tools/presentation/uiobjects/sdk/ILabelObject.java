// Stand-in for the platform's label.
package oracle.tip.tools.presentation.uiobjects.sdk;

public interface ILabelObject extends UIObject {
    enum Alignment {
        LEFT,
        RIGHT
    }
}
