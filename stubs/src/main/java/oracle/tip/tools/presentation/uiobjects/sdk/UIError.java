// Stand-in for the platform's validation error of a page.
package oracle.tip.tools.presentation.uiobjects.sdk;

public class UIError {
    private final String message;

    public UIError(String fieldName, String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
