/*
 * Limits typed text to a non-negative decimal amount with two digits after the point, only a point
 * after a lone zero, and a value not above Integer.MAX_VALUE. Each insertion is either rejected,
 * by returning an empty or unchanged range, or accepted by returning it.
 */
package com.elledor.webtv.module_news.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashierInputFilter implements InputFilter {

    public Pattern numberPattern;
    private static final String POINTER = ".";
    private static final String ZERO = "0";
    private static final int DIGITS_AFTER_ZERO_DEFAULT = 2;
    private static final int MAX_VALUE = Integer.MAX_VALUE;


    public CashierInputFilter() {
        //只允许输入数字 和 .
        this.numberPattern = Pattern.compile("([0-9]|\\.)*");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();   //即将输入的
        String destText = dest.toString();    //已经编辑的
        //验证输入
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }
        // The whole inserted text must match, so "1a" is rejected.
        Matcher matcher = numberPattern.matcher(source);
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (POINTER.equals(source.toString())) {
                    return "";
                }
                //验证小数点精度，保证小数点后只能输入两位
                int index = destText.indexOf(POINTER);
                // Counts the characters between the point and the edit end. With "12.34" and
                // typing at the end, dend 5 minus index 2 is 3, which is above 2, so the empty
                // range is returned and the digit is dropped.
                int length = dend - index;
                if (length > DIGITS_AFTER_ZERO_DEFAULT) {
                    return dest.subSequence(dstart, dend);
                }
            }
        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                if ((POINTER.equals(source.toString()) && TextUtils.isEmpty(destText))) {
                    return "";
                }
                //以0开头时只能接着输入小数点
                if (!POINTER.equals(source.toString()) && ZERO.equals(destText)) {
                    return "";
                }
            }
        }
        // The new text is simply appended, so a paste like "1.2.3" fails to parse and is rejected.
        String resultText = destText + sourceText;
        // 判断最大输入值
        try {
            if (Double.parseDouble(resultText) > MAX_VALUE) {
                return dest.subSequence(dstart, dend);
            }
        } catch (NumberFormatException e) {
            return dest.subSequence(dstart, dend);
        }
        return sourceText;
    }
}
