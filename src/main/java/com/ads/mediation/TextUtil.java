/*
 * Null-tolerant string helpers: emptiness checks, character-set membership tests that treat a high
 * surrogate as a pair with the following char, and substring replacement. replace and replaceMax
 * both pass through to replaceMaxIgnoreCase, which does the scanning and building.
 */
package com.ads.mediation;

public class TextUtil {
    public static boolean isEmpty(final CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Returns true for null str or null validChars; otherwise returns false at the first match. A
     * high surrogate counts as matched only if it is the last entry in validChars or the next
     * entries in both arrays are equal, so a high surrogate at the end of str matches only the
     * final entry.
     */
    public static boolean containsNone(final CharSequence str, final char... validChars) {
        if (str == null || validChars == null) {
            return true;
        }
        final int strSize = str.length();
        final int validSize = validChars.length;
        final int dSize = strSize - 1;
        final int vSize = validSize - 1;
        for (int i = 0; i < strSize; i++) {
            final char ch = str.charAt(i);
            for (int j = 0; j < validSize; j++) {
                if (validChars[j] == ch) {
                    if (Character.isHighSurrogate(ch)) {
                        if (j == vSize) {
                            return false;
                        }
                        if (i < dSize && validChars[j + 1] == str.charAt(i + 1)) {
                            return false;
                        }
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns false when str is null or empty or when ArrayUtil.isEmpty rejects searchChars;
     * matching, including the surrogate-pair rule, mirrors containsNone with the result inverted.
     */
    public static boolean containsAny(final CharSequence str, final char... searchChars) {
        if (isEmpty(str) || ArrayUtil.isEmpty(searchChars)) {
            return false;
        }
        final int csLength = str.length();
        final int searchLength = searchChars.length;
        final int csLast = csLength - 1;
        final int searchLast = searchLength - 1;
        for (int i = 0; i < csLength; i++) {
            final char ch = str.charAt(i);
            for (int j = 0; j < searchLength; j++) {
                if (searchChars[j] == ch) {
                    if (!Character.isHighSurrogate(ch)) {
                        return true;
                    }
                    if (j == searchLast) {
                        return true;
                    }
                    if (i < csLast && searchChars[j + 1] == str.charAt(i + 1)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A max of -1 means no limit, so every occurrence is replaced.
     */
    public static String replace(final String text, final String searchString, final String replacement) {
        return replaceMax(text, searchString, replacement, -1);
    }

    public static String replaceMax(final String text, final String searchString, final String replacement,
            final int max) {
        return replaceMaxIgnoreCase(text, searchString, replacement, max, false);
    }

    /**
     * With ignoreCase, matching runs on lower-cased copies while characters are copied from the
     * original text, so replacing "ab" in "xAby" gives "x", then the replacement, then "y".
     */
    public static String replaceMaxIgnoreCase(final String text, final String searchString, final String replacement,
            final int maxs, final boolean ignoreCase) {
        int max = maxs;
        if (isEmpty(text) || isEmpty(searchString) || replacement == null || max == 0) {
            return text;
        }
        String searchText = text;
        String cSearchString = searchString;
        if (ignoreCase) {
            searchText = text.toLowerCase();
            cSearchString = searchString.toLowerCase();
        }
        int start = 0;
        int end = searchText.indexOf(cSearchString, start);
        if (end == -1) {
            return text;
        }
        final int replLength = cSearchString.length();
        final int deltaLength = Math.max(replacement.length() - replLength, 0);
        // The capacity guess is the text length plus the growth per match times min(max, 64), or
        // times 16 when unlimited; for example, replacing "a" with "bcd" (growth 2) with max 3
        // reserves the text length plus 6.
        final int denom = max <= 64 ? max : 64;
        final int increase = deltaLength * (max < 0 ? 16 : denom);
        final StringBuilder buf = new StringBuilder(text.length() + increase);
        while (end != -1) {
            buf.append(text, start, end);
            buf.append(replacement);
            start = end + replLength;
            // max counts down once per replacement; starting negative it does not reach zero, so
            // the loop ends only when no further match is found.
            --max;
            if (max == 0) {
                break;
            }
            end = searchText.indexOf(cSearchString, start);
        }
        // Appends the tail after the last replaced match, which also holds any matches left once
        // max ran out.
        buf.append(text, start, text.length());
        return buf.toString();
    }
}
