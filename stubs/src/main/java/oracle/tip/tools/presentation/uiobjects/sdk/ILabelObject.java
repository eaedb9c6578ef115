package oracle.tip.tools.presentation.uiobjects.sdk;

/**
 * Stand-in for the platform's label.
 */
public interface ILabelObject extends UIObject {
    enum Alignment {
        LEFT,
        RIGHT
    }
}
