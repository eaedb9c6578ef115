// Stand-in for the platform's file upload: the chosen file's name and content; its value is the
// content as text.
package oracle.tip.tools.presentation.uiobjects.sdk;

import java.nio.charset.StandardCharsets;

/**
 * Text content wins over bytes, bytes alone decode as UTF-8, and the file name stays null until
 * setFileName.
 */
public class FileBrowserObject implements UIObject {
    private final IFileFilterType.FileType fileType;
    private String fileName;
    private String content;

    public FileBrowserObject(byte[] bytes, String content, IFileFilterType.FileType fileType) {
        this.content = content != null ? content : bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
        this.fileType = fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String getValue() {
        return content;
    }

    @Override
    public void setValue(String value) {
        content = value;
    }

    @Override
    public String toString() {
        return fileType + " file " + (fileName != null ? fileName : "")
            + (content != null ? " (" + content.length() + " characters)" : " (none)");
    }
}
