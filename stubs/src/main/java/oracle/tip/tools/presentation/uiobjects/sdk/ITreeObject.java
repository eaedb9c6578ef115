package oracle.tip.tools.presentation.uiobjects.sdk;

/**
 * Stand-in for the platform's tree widget.
 */
public interface ITreeObject extends UIObject {
    enum RowSelection {
        SINGLE,
        MULTIPLE
    }
}
