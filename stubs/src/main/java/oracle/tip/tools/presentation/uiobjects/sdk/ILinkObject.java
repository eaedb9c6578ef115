// Stand-in for the platform's link; the host follows it by updating the page for its field.
package oracle.tip.tools.presentation.uiobjects.sdk;

public interface ILinkObject extends UIObject {
    enum LinkPosition {
        LEFT,
        RIGHT
    }

    final class Factory {
        private Factory() {
        }

        public static ILinkObject createLinkObject(String text, String url, LinkPosition position) {
            return new ILinkObject() {
                @Override
                public String toString() {
                    return "link \"" + text + "\"";
                }
            };
        }
    }
}
