// Stand-in for the platform's popup dialog: a launch field that opens a dialog of fields.
package oracle.tip.tools.presentation.uiobjects.sdk;

import java.util.LinkedList;

/**
 * The factory's popup only prints its title, launch field and dialog fields; the other arguments
 * are ignored.
 */
public interface IPopupDialog extends UIObject {
    enum Alignment {
        CENTER
    }

    final class Factory {
        private Factory() {
        }

        public static IPopupDialog createPopupDialogObject(EditField launchField, LinkedList<EditField> dialogFields,
                                                           EditField okField, EditField cancelField, String title,
                                                           boolean modal, int width, Alignment alignment) {
            return new IPopupDialog() {
                @Override
                public String toString() {
                    return "popup \"" + title + "\" opened by " + launchField + " showing " + dialogFields;
                }
            };
        }
    }
}
