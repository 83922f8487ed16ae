/*
 * Cuts a string to at most maxLen characters, returning null and short strings unchanged.
 */
package app.ad.core;

public class TextHelper {
    /**
     * 超过 maxLen 个字符时截断
     */
    public static String truncate(String text, int maxLen) {
        if (text == null || text.length() <= maxLen) {
            return text;
        }
        return text.substring(0, maxLen);
    }
}
