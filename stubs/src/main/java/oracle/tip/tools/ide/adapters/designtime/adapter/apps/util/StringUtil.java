// Stand-in for the design-time string utilities: a literal replace-all.
package oracle.tip.tools.ide.adapters.designtime.adapter.apps.util;

public final class StringUtil {
    private StringUtil() {
    }

    public static String replaceAll(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }
}
