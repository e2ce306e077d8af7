package com.elledor.webtv.basiclib.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text checks and formatting shared by all modules. Several names do the same thing: they are the
 * names the different modules' callers use.
 */
public class StringUtils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern NUMERIC = Pattern.compile("^\\d+$");
    /**
     * Nicknames may hold Chinese characters, letters, digits, "_" and "-" only.
     */
    private static final Pattern ILLEGAL_CHAR = Pattern.compile("[^\\u4e00-\\u9fa5a-zA-Z0-9_\\-]");
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?\\bsrc\\s*=\\s*['\"]?([^'\"\\s>]+)", Pattern.CASE_INSENSITIVE);

    /**
     * True for null or "".
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * True when the text holds something other than white space.
     */
    public static boolean isNotBlank(CharSequence text) {
        return text != null && text.toString().trim().length() > 0;
    }

    public static boolean hasText(CharSequence text) {
        return isNotBlank(text);
    }

    /**
     * True when an image address is given.
     */
    public static boolean isImage(String url) {
        return isNotBlank(url);
    }

    public static boolean isImageAvailable(String url) {
        return isNotBlank(url);
    }

    public static boolean isNumeric(String text) {
        return text != null && NUMERIC.matcher(text).matches();
    }

    public static boolean isMobileNumber(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    public static boolean isPhoneNumber(String phone) {
        return isMobileNumber(phone);
    }

    public static boolean isPhone(String phone) {
        return isMobileNumber(phone);
    }

    public static boolean isIdCard(String idCard) {
        return idCard != null && ID_CARD.matcher(idCard.trim()).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * True when the nickname holds a character other than Chinese characters, letters, digits,
     * "_" and "-".
     */
    public static boolean containsIllegalChars(String text) {
        return text != null && ILLEGAL_CHAR.matcher(text).find();
    }

    public static boolean containsIllegalChar(String text) {
        return containsIllegalChars(text);
    }

    public static boolean hasIllegalChars(String text) {
        return containsIllegalChars(text);
    }

    /**
     * Counts for display: from 10000 on in 万 with one decimal ("12345" gives "1.2万"); text that
     * is not a number is returned as it is, empty as "0".
     */
    public static String formatCount(String count) {
        if (isEmpty(count)) {
            return "0";
        }
        try {
            BigDecimal value = new BigDecimal(count.trim());
            if (value.compareTo(BigDecimal.valueOf(10000)) >= 0) {
                BigDecimal wan = value.divide(BigDecimal.valueOf(10000), 1, RoundingMode.HALF_UP).stripTrailingZeros();
                return wan.toPlainString() + "万";
            }
            return value.stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return count;
        }
    }

    public static String formatNum(String count) {
        return formatCount(count);
    }

    public static String formatNumber(String count) {
        return formatCount(count);
    }

    /**
     * A phone number shown with its middle four digits hidden: "13812345678" gives
     * "138****5678". Anything else is returned as it is.
     */
    public static String maskPhone(String phone) {
        if (phone != null && MOBILE.matcher(phone).matches()) {
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return phone;
    }

    public static String formatPhoneNumber(String phone) {
        return maskPhone(phone);
    }

    /**
     * Names shown in lists: a user name that is a phone number is masked, an empty one reads
     * "未知".
     */
    public static String formatUsername(String name) {
        return isEmpty(name) ? "未知" : maskPhone(name);
    }

    public static String formatNickName(String name) {
        return formatUsername(name);
    }

    public static String formatAuthor(String name) {
        return formatUsername(name);
    }

    /**
     * A value URL-encoded as UTF-8 for a query string, e.g. "张 三" gives "%E5%BC%A0+%E4%B8%89";
     * null stays null.
     */
    public static String urlEncode(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Seconds as "mm:ss", or "H:mm:ss" from one hour on.
     */
    public static String formatSeconds(int seconds) {
        if (seconds < 0) seconds = 0;
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, secs);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * Puts the drawable beside the text: position 0 left, 1 top, 2 right, 3 bottom.
     */
    public static void setDrawable(TextView textView, Drawable drawable, int position) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        textView.setCompoundDrawables(position == 0 ? drawable : null, position == 1 ? drawable : null,
                position == 2 ? drawable : null, position == 3 ? drawable : null);
    }

    /**
     * The addresses of the images in an HTML text, in order.
     */
    public static String[] getImageUrls(String html) {
        List<String> urls = new ArrayList<>();
        if (html != null) {
            Matcher matcher = IMG_SRC.matcher(html);
            while (matcher.find()) {
                urls.add(matcher.group(1));
            }
        }
        return urls.toArray(new String[0]);
    }

    public static String[] extractImageUrls(String html) {
        return getImageUrls(html);
    }

    /**
     * The second short-video shooting page records with the camera2 API, so it is used from
     * Lollipop on.
     */
    public static boolean isShoot2Enabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean useNewShootPage() {
        return isShoot2Enabled();
    }
}
