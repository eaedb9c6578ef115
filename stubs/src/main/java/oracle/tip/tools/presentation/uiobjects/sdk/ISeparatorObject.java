// Stand-in for the platform's separator line.
package oracle.tip.tools.presentation.uiobjects.sdk;

public interface ISeparatorObject extends UIObject {
}
