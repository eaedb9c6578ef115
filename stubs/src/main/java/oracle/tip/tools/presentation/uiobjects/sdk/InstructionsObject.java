// Stand-in for the platform's box of next-step instructions.
package oracle.tip.tools.presentation.uiobjects.sdk;

import java.util.LinkedList;

/**
 * Keeps only heading and instructions, for toString; the other arguments are ignored.
 */
public class InstructionsObject implements UIObject {
    private final String heading;
    private final LinkedList<String> instructions;

    public InstructionsObject(String iconUrl, String title, String name, String label, String description,
                              String heading, LinkedList<String> instructions) {
        this.heading = heading;
        this.instructions = instructions;
    }

    @Override
    public String toString() {
        return "instructions \"" + heading + "\" " + instructions;
    }
}
