package org.welberia.callshow.util;

/**
 * Reduces a phone number to the characters that identify it.
 */
public final class PhoneNumberNormalizer {

    /**
     * Keeps digits and a leading '+'; spaces, dashes, parentheses and other separators are
     * dropped. "+1 (555) 010-9999" gives "+15550109999".
     */
    public static String normalize(String number) {
        if (number == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(number.length());
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            if (Character.isDigit(c) || (c == '+' && builder.length() == 0)) {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
