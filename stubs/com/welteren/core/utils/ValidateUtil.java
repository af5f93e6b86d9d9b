// Stand-in for the camera vendor's input check (com.welteren.core.utils.ValidateUtil).
package com.welteren.core.utils;

import java.util.regex.Pattern;

public class ValidateUtil {
    /** True when the whole text matches the pattern; a null or empty pattern or text is false. */
    public static boolean check(String regex, String text) {
        if (regex == null || regex.isEmpty() || text == null) return false;
        return Pattern.matches(regex, text);
    }
}
