// Stand-in for the platform's tree widget.
package oracle.tip.tools.presentation.uiobjects.sdk;

public interface ITreeObject extends UIObject {
    enum RowSelection {
        SINGLE,
        MULTIPLE
    }
}
