/*
 * Checks phone numbers and email addresses entered by the user. When a check fails it shows a long
 * Snackbar with an error string on the given view and returns false; a null input string throws
 * before any check.
 */
package com.symevel.bcrent.utils;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.symevel.bcrent.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则表达式验证
 */
public class RegexUtil {
    /**
     * Passes only 11 characters that start with 1, where each character on its own matches [0-9];
     * e.g. "12345678901" passes, while "1234567890a" fails at the last character and shows the
     * error.
     */
    @SuppressWarnings("null")
    public static boolean checkPhoneNumber(View view, String szPhoneNum) {
        String regex = "[0-9]";
        Pattern p = Pattern.compile(regex);
        boolean matches = false;
        int length = szPhoneNum.length();
        if (length == 11) {
            String substring = szPhoneNum.substring(0, 1);
            if ("1".equals(substring)) {
                for (int i = 0; i < length; i++) {
                    Matcher m = p.matcher(szPhoneNum.substring(i, i + 1));
                    matches = m.matches();

                    if (!matches) {
                        Snackbar.make(view, R.string.phone_error, Snackbar.LENGTH_LONG).show();
                        break;
                    }
                }
            } else {
                Snackbar.make(view, R.string.phone_error, Snackbar.LENGTH_LONG).show();
            }
            // If the first character is not 1 the loop never runs, so matches stays false.
            return matches;
        } else {
            Snackbar.make(view, R.string.phone_error, Snackbar.LENGTH_LONG).show();
            return false;
        }
    }

    public static boolean checkEmail(View view, String szEmail) {
        boolean result = false;
        String p = "^(\\w)+(\\.\\w+)*@(\\w)+((\\.\\w+)+)$";
        if (szEmail.matches(p)) {
            result = true;
        } else {
            Snackbar.make(view, R.string.email_error, Snackbar.LENGTH_LONG).show();
        }
        return result;
    }

}
