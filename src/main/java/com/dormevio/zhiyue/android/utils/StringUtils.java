/*
 * Static string helpers used around the app: null-aware emptiness, equality and trimming,
 * splitting and joining, number and price formatting, and pattern checks for phone numbers, codes
 * and URLs. They also cover escaping for JavaScript string literals, reading the clipboard and a
 * decrypt call. Most methods treat null as empty and return "" or false rather than throwing.
 * Several names are aliases of one implementation. The precompiled patterns are shared constants.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

/** String helpers of the app. */
public class StringUtils {
    /**
     * A 1 followed by exactly ten digits, with no spaces, dashes or country prefix.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /**
     * Four to six digits and nothing else.
     */
    private static final Pattern VERIFY_CODE = Pattern.compile("^\\d{4,6}$");
    private static final Pattern URL = Pattern.compile("^(https?://)[^\\s]+$", Pattern.CASE_INSENSITIVE);

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isBlank(CharSequence s) {
        // String.trim strips only characters up to U+0020, so a text of full-width spaces is not
        // blank.
        return s == null || s.toString().trim().length() == 0;
    }

    public static boolean isNotBlank(CharSequence s) {
        return !isBlank(s);
    }

    public static boolean hasText(CharSequence s) {
        return isNotBlank(s);
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        // TextUtils.equals is true for two nulls and compares contents, so a String and a
        // StringBuilder holding the same characters are equal.
        return TextUtils.equals(a, b);
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean equal(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isSame(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean matches(String text, String regex) {
        // String.matches needs the whole text to match, not just part of it, and compiles the
        // regex on every call.
        return text != null && regex != null && text.matches(regex);
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static String normalize(String s) {
        return s == null ? "" : s.trim();
    }

    public static boolean toBoolean(String s) {
        // Only "1" and "true" (in any case) give true; null, "0" and "yes" give false.
        return "1".equals(s) || "true".equalsIgnoreCase(s);
    }

    public static String[] split(String s, String separator) {
        if (isEmpty(s)) {
            return new String[0];
        }
        List<String> parts = new ArrayList<>();
        // Pattern.quote makes the separator literal, so "." or "|" split as plain characters;
        // empty pieces are dropped, so "a,,b," split on "," gives [a, b].
        for (String part : s.split(Pattern.quote(separator))) {
            if (part.length() > 0) {
                parts.add(part);
            }
        }
        return parts.toArray(new String[0]);
    }

    public static String join(Collection<?> items, String separator) {
        return items == null ? "" : TextUtils.join(separator, items);
    }

    public static String join(Object[] items, String separator) {
        return items == null ? "" : TextUtils.join(separator, items);
    }

    public static String removeSuffix(String s, String suffix) {
        // Removes one occurrence only, so "a.txt.txt" minus ".txt" gives "a.txt"; a null argument
        // returns s unchanged.
        return s != null && suffix != null && s.endsWith(suffix) ? s.substring(0, s.length() - suffix.length()) : s;
    }

    public static String removeTrailing(String s, String suffix) {
        return removeSuffix(s, suffix);
    }

    public static String truncate(String s, int length, String ellipsis) {
        // The ellipsis is added after the first length characters, so the result can be longer
        // than length: "abcdef" with 3 and "..." gives "abc...".
        if (s == null || s.length() <= length) {
            return s == null ? "" : s;
        }
        return s.substring(0, length) + (ellipsis == null ? "" : ellipsis);
    }

    /** Counts of 10000 and more as "1.2w". */
    public static String formatCount(long count) {
        // Negative counts also take this branch and print in full.
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Divides to one decimal place rounding down, then drops a trailing zero: 12345 gives
        // "1.2w", 19999 gives "1.9w" and 20000 gives "2w".
        return new BigDecimal(count).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN)
                .stripTrailingZeros().toPlainString() + "w";
    }

    public static String formatNumber(long count) {
        return formatCount(count);
    }

    /** A price without trailing zeros: 12.50 as "12.5", 3.00 as "3". */
    public static String formatPrice(double price) {
        // Going through String.valueOf keeps the decimal as printed, so 0.1 stays 0.1 rather than
        // its binary expansion. Rounding is half-up to cents, so 2.345 gives "2.35". NaN or
        // infinity throws NumberFormatException, which only the String overload catches.
        return new BigDecimal(String.valueOf(price)).setScale(2, BigDecimal.ROUND_HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    public static String formatPrice(String price) {
        try {
            return formatPrice(Double.parseDouble(price));
        } catch (RuntimeException e) {
            // Unparseable text is returned as given, and null comes back as "".
            return nullToEmpty(price);
        }
    }

    public static String formatFloat(double value) {
        return formatPrice(value);
    }

    public static String formatFloat(String value) {
        return formatPrice(value);
    }

    public static boolean isPhoneNumber(String s) {
        return s != null && PHONE.matcher(s).matches();
    }

    public static boolean isVerifyCode(String s) {
        return s != null && VERIFY_CODE.matcher(s).matches();
    }

    public static boolean isUrl(String s) {
        return s != null && URL.matcher(s.trim()).matches();
    }

    /** True when a coordinate is missing or zero. */
    public static boolean isInvalidLatLng(double lat, double lng) {
        // Only the exact pair 0,0 counts as unset; a single zero coordinate passes, and infinities
        // are not rejected.
        return (lat == 0 && lng == 0) || Double.isNaN(lat) || Double.isNaN(lng);
    }

    public static boolean isInvalidLatLng(String lat, String lng) {
        try {
            // Null or non-numeric text makes the pair invalid.
            return isInvalidLatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        } catch (RuntimeException e) {
            return true;
        }
    }

    /** Escapes a text to stand inside a single- or double-quoted JavaScript string. */
    public static String escapeForJs(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder b = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Each character is handled once in a single pass, so backslashes added here are never
            // escaped again. U+2028 and U+2029 are escaped because older JavaScript engines treat
            // them as line ends inside string literals.
            switch (c) {
                case '\\': b.append("\\\\"); break;
                case '\'': b.append("\\'"); break;
                case '"': b.append("\\\""); break;
                case '\n': b.append("\\n"); break;
                case '\r': b.append("\\r"); break;
                case '\u2028': b.append("\\u2028"); break;
                case '\u2029': b.append("\\u2029"); break;
                // a javascript: address is percent-decoded before it runs
                case '%': b.append("\\u0025"); break;
                default: b.append(c);
            }
        }
        return b.toString();
    }

    public static String escapeJs(String s) {
        return escapeForJs(s);
    }

    public static String escape(String s) {
        return escapeForJs(s);
    }

    public static String getClipboardText(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // When there is no manager or no clip, the result is "".
        if (cm == null || !cm.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        // Only the first item's text is used; an item with no text, such as a bare URI, gives "".
        return clip.getItemAt(0).getText().toString();
    }

    public static String getClipboardUrl(Context context) {
        // Whitespace around the text is trimmed both before the URL check and in the returned
        // value.
        String text = getClipboardText(context).trim();
        return isUrl(text) ? text : "";
    }

    /** The text that AesUtil encrypted (AES/CBC, PKCS7) with key as both key and IV. */
    public static String decrypt(String data, String key) {
        return app.jsapi2.AesUtil.decrypt(data, key, key, true);
    }
}
