/*
 * Rounds amounts with BigDecimal, validates identity card, bank card and phone numbers, and
 * supplies a TextWatcher that trims a decimal field to a set number of places as it is typed.
 */
package com.galmevex.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number formatting and the checks of what users type.
 */
public class StringUtil {

    /** The amount rounded to two decimals, e.g. 12.5 gives 12.50. */
    public static BigDecimal formatProgress(double value) {
        return formatProgress(value, 2);
    }

    public static BigDecimal formatProgress(double value, int scale) {
        // Goes through String.valueOf so the double's shortest decimal form is rounded: 2.675
        // gives 2.68, where new BigDecimal(2.675) would hold 2.67499… and round to 2.67.
        return new BigDecimal(String.valueOf(value)).setScale(scale, RoundingMode.HALF_UP);
    }

    /** An 18-character (17 digits and a digit or X) or 15-digit identity card number. */
    public static boolean isIdCard(String num) {
        if (num == null) {
            return false;
        }
        // 15-digit numbers pass on length alone, with no check character.
        if (num.matches("\\d{15}")) {
            return true;
        }
        if (!num.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String checks = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (num.charAt(i) - '0') * weights[i];
        }
        // The weighted sum mod 11 picks the expected last character from checks: a sum of 167
        // leaves 2, so the number must end in X or x.
        return checks.charAt(sum % 11) == Character.toUpperCase(num.charAt(17));
    }

    /** A bank card number: 15 to 19 digits that pass the Luhn check. */
    public static boolean checkBankCard(String num) {
        if (num == null || !num.matches("\\d{15,19}")) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        // From the rightmost digit, every second digit is doubled and 9 taken off when it passes
        // 9: a 7 becomes 14, then 5.
        for (int i = num.length() - 1; i >= 0; i--) {
            int d = num.charAt(i) - '0';
            if (doubled) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNum(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** Lets the field hold a decimal number with at most the given digits after the point. */
    public static class DecimalTextWatcher implements TextWatcher {

        private final EditText mEditText;
        private final int mDigits;

        public DecimalTextWatcher(EditText editText, int digits) {
            mEditText = editText;
            mDigits = digits;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            String fixed = text;
            // A leading point gets a zero: .5 becomes 0.5.
            if (fixed.startsWith(".")) {
                fixed = "0" + fixed;
            }
            int point = fixed.indexOf('.');
            // Cuts extra places: with 2 digits, 1.234 becomes 1.23.
            if (point >= 0 && fixed.length() - point - 1 > mDigits) {
                fixed = fixed.substring(0, point + mDigits + 1);
            }
            // Drops one leading zero per pass: 05 becomes 5, while 0.5 stays.
            if (fixed.length() > 1 && fixed.startsWith("0") && fixed.charAt(1) != '.') {
                fixed = fixed.substring(1);
            }
            if (!fixed.equals(text)) {
                // setText runs this method again, repeating the fixes until the text comes back
                // unchanged, so 005 goes to 05 and then 5.
                mEditText.setText(fixed);
                mEditText.setSelection(fixed.length());
            }
        }
    }
}
