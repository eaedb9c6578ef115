// Stand-in for the platform's application type of an adapter, with its optional icons.
package oracle.tip.tools.adapters.cloud.api;

public class ApplicationType {
    private final IconSet iconSet;

    public ApplicationType(IconSet iconSet) {
        this.iconSet = iconSet;
    }

    public IconSet getIconSet() {
        return iconSet;
    }

    public static class IconSet {
        private final Icon small;

        public IconSet(Icon small) {
            this.small = small;
        }

        public Icon getSmall() {
            return small;
        }
    }

    public static class Icon {
        private final String iconURL;

        public Icon(String iconURL) {
            this.iconURL = iconURL;
        }

        public String getIconURL() {
            return iconURL;
        }
    }
}
