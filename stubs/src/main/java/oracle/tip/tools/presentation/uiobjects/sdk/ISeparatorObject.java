package oracle.tip.tools.presentation.uiobjects.sdk;

/**
 * Stand-in for the platform's separator line.
 */
public interface ISeparatorObject extends UIObject {
}
