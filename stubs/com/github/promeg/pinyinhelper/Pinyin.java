// Stand-in for TinyPinyin (com.github.promeg:tinypinyin), which no registry here serves. The
// conversion is done for real by pinyin4j (com.belerweb:pinyin4j, served on Maven Central):
// each Chinese character becomes its first reading in capitals without tone; other characters
// stay as they are.
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

public final class Pinyin {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private Pinyin() {
    }

    /** The pinyin of a Chinese character, or the character itself. */
    public static String toPinyin(char c) {
        String[] readings = readings(c);
        return readings == null ? String.valueOf(c) : readings[0];
    }

    /** Each character converted, joined with the separator. */
    public static String toPinyin(String str, String separator) {
        if (str == null || str.length() == 0) {
            return str;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            if (i > 0 && separator != null) {
                builder.append(separator);
            }
            builder.append(toPinyin(str.charAt(i)));
        }
        return builder.toString();
    }

    public static boolean isChinese(char c) {
        return readings(c) != null;
    }

    private static String[] readings(char c) {
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            return readings == null || readings.length == 0 ? null : readings;
        } catch (Exception e) {
            return null;
        }
    }
}
