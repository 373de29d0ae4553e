/*
 * Static helpers for empty checks, money, code names, dates and sizes. isEmptyString treats null,
 * blank text and the literal "null" as empty. The money helpers go through BigDecimal. The code
 * lookups return a fallback for unknown codes. The date helpers return null or 0 instead of
 * throwing.
 */
package app.util;

import android.app.Activity;
import android.content.Context;

import com.pelrerel.wlhy.driver.util.ScreenUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 判空、金额、日期和尺寸的小工具
 */
public class ObjectUtils {

    /**
     * Index 0 is empty, so only codes 1–6 produce a name.
     */
    private static final String[] EMISSION_NAMES = {"", "一", "二", "三", "四", "五", "六"};
    private static final String[] CAR_TYPE_NAMES = {"", "牵引车", "载货车", "自卸车", "专用车"};

    public static boolean isEmptyString(CharSequence str) {
        // The "null" test compares the untrimmed text, so " null " is not empty by this test.
        return str == null || str.toString().trim().length() == 0 || "null".equals(str.toString());
    }

    public static boolean isEmpty(CharSequence str) {
        return isEmptyString(str);
    }

    public static boolean isEmpty(double value) {
        // Exact comparison: 0.0 and -0.0 are empty, 0.001 is not.
        return value == 0;
    }

    public static boolean isNullInteger(Integer value) {
        return value == null;
    }

    /**
     * 分转元, 保留两位小数: 12345 -> "123.45"
     */
    public static String formatCentsToYuan(long cents) {
        // Dividing by 100 always terminates, so no rounding mode is needed; -5 gives "-0.05".
        return BigDecimal.valueOf(cents).divide(BigDecimal.valueOf(100)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 最多两位小数, 去掉末尾的0: 12.50 -> "12.5"
     */
    public static String doubleToString(double value) {
        // Rounds half up before stripping: 12.345 gives "12.35". 3.0 gives "3" because the whole
        // fraction is stripped, and toPlainString keeps 100.0 as "100" rather than 1E+2.
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * "5" -> "国五"
     */
    public static String getEmissionStandard(String code) {
        try {
            // code must be non-null; trim on null throws NullPointerException, which is not caught
            // here.
            int i = Integer.parseInt(code.trim());
            // 0, 7 or non-numeric text fall through and return the input unchanged.
            if (i > 0 && i < EMISSION_NAMES.length) {
                return "国" + EMISSION_NAMES[i];
            }
        } catch (NumberFormatException ignored) {
        }
        return code;
    }

    public static String getCarTypeName(Integer type) {
        // Null, 0 or any value past 4 give 其他.
        if (type != null && type > 0 && type < CAR_TYPE_NAMES.length) {
            return CAR_TYPE_NAMES[type];
        }
        return "其他";
    }

    public static Date parseDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * 到今天的整年数
     */
    public static int getAge(Date date) {
        if (date == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        int age = now.get(Calendar.YEAR) - then.get(Calendar.YEAR);
        // Takes one year off while this year's birthday is still ahead: born in June and checked
        // in May, thirty calendar years later, gives 29.
        if (now.get(Calendar.MONTH) < then.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == then.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < then.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    public static int dp2px(Context context, float dp) {
        return ScreenUtils.dp2px(context, dp);
    }

    public static int dpToPixels(Context context, float dp) {
        return ScreenUtils.dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }
}
