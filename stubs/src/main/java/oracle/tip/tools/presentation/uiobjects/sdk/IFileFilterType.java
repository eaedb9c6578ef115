package oracle.tip.tools.presentation.uiobjects.sdk;

/**
 * Stand-in for the platform's file filter types of an upload.
 */
public interface IFileFilterType {
    enum FileType {
        XSD,
        WSDL
    }
}
