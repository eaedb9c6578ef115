// Stand-in for the platform's file filter types of an upload.
package oracle.tip.tools.presentation.uiobjects.sdk;

public interface IFileFilterType {
    enum FileType {
        XSD,
        WSDL
    }
}
