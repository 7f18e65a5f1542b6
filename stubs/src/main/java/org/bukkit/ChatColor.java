// Stand-in for chat colour codes.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    /**
     * Only three colours exist here, unlike Bukkit's full set.
     */
    GREEN('a'), RED('c'), WHITE('f');

    private static final Pattern CODE = Pattern.compile("(?i)\u00A7[0-9a-fk-orx]");
    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() { return "\u00A7" + code; }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + "(?i)([0-9a-fk-orx])").matcher(text)
                .replaceAll(match -> "\u00A7" + match.group(1).toLowerCase());
    }

    public static String stripColor(String text) { return text == null ? null : CODE.matcher(text).replaceAll(""); }
}
