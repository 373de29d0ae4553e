/*
 * Static helpers for app version, province lookup, input checks and screen sizes. The province
 * data lives in two parallel arrays whose entries are paired by index. getState reads the process
 * state from StartupHelper. The validators are plain regex matches apart from the ID number, which
 * also checks the check digit.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.pelrerel.wlhy.driver.bean.ProvinceBean;
import com.pelrerel.wlhy.driver.util.ScreenUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 应用工具类: 进程状态、版本、省份、校验、尺寸
 */
public class AppUtils {

    private static final AppUtils INSTANCE = new AppUtils();

    /** 省级行政区划代码(GB/T 2260)与名称 */
    private static final int[] PROVINCE_CODES = {11, 12, 13, 14, 15, 21, 22, 23, 31, 32, 33, 34, 35, 36, 37,
            41, 42, 43, 44, 45, 46, 50, 51, 52, 53, 54, 61, 62, 63, 64, 65, 71, 81, 82};
    /**
     * Must keep the same length and order as PROVINCE_CODES; entry i of each array forms one
     * province, and a shorter names array would throw in getProvinces.
     */
    private static final String[] PROVINCE_NAMES = {"北京", "天津", "河北", "山西", "内蒙古", "辽宁", "吉林", "黑龙江",
            "上海", "江苏", "浙江", "安徽", "福建", "江西", "山东", "河南", "湖北", "湖南", "广东", "广西", "海南", "重庆",
            "四川", "贵州", "云南", "西藏", "陕西", "甘肃", "青海", "宁夏", "新疆", "台湾", "香港", "澳门"};

    public static AppUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 进程状态, 与 StartupHelper 共用一个值: -1 表示还没有经过闪屏页
     */
    public int getState() {
        return StartupHelper.getInstance().getState();
    }

    public static String getVersionName(Context context) {
        try {
            // Returns "" instead of throwing when the package can't be found.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static List<ProvinceBean> getProvinces() {
        List<ProvinceBean> list = new ArrayList<>();
        for (int i = 0; i < PROVINCE_CODES.length; i++) {
            list.add(new ProvinceBean(PROVINCE_CODES[i], PROVINCE_NAMES[i]));
        }
        return list;
    }

    /**
     * Linear search over the code array; an unknown code gives "".
     */
    public static String getProvinceName(int code) {
        for (int i = 0; i < PROVINCE_CODES.length; i++) {
            if (PROVINCE_CODES[i] == code) {
                return PROVINCE_NAMES[i];
            }
        }
        return "";
    }

    public static String getAreaName(int code) {
        return getProvinceName(code);
    }

    public static boolean isPhoneNumber(CharSequence phone) {
        // Exactly 11 digits: a leading 1, then 3–9, then nine more digits. Null is rejected before
        // the match.
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    public static boolean isIdCardNumber(String idCard) {
        return isValidIdCard(idCard);
    }

    /**
     * 18位身份证号: 17位数字加校验位(数字或X), 校验位按 GB 11643 计算
     */
    public static boolean isValidIdCard(String idCard) {
        if (idCard == null || !Pattern.matches("^\\d{17}[\\dXx]$", idCard)) {
            return false;
        }
        // Each of the first 17 digits is multiplied by its weight and the products are summed; sum
        // % 11 indexes checks. A remainder of 2, for example, requires 'X'.
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] checks = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * weights[i];
        }
        // toUpperCase lets a lowercase x pass as X.
        return Character.toUpperCase(idCard.charAt(17)) == checks[sum % 11];
    }

    /**
     * 138****8000
     */
    public static String maskPhoneNumber(String phone) {
        // Null or shorter-than-11 input is returned unchanged.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Keeps the first three characters and everything from index 7, so a longer input keeps
        // its whole tail.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static boolean isValidEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    /**
     * 6-16位, 同时含字母和数字
     */
    public static boolean isValidPassword(String password) {
        // The lookaheads require at least one letter and one digit. \x21-\x7e allows printable
        // ASCII except space.
        return password != null && Pattern.matches("^(?=.*[A-Za-z])(?=.*\\d)[\\x21-\\x7e]{6,16}$", password);
    }

    public static String formatDecimal(String pattern, double value) {
        return new DecimalFormat(pattern).format(value);
    }

    public static int getScreenWidthDp(Context context) {
        return ScreenUtils.getScreenWidthDp(context);
    }

    public static int getScreenHeightDp(Context context) {
        // Pixel height divided by density and truncated: 1920 px at density 3.0 gives 640 dp.
        return (int) (ScreenUtils.getScreenHeight(context) / context.getResources().getDisplayMetrics().density);
    }

    public static int dp2px(Context context, double dp) {
        return ScreenUtils.dp2px(context, dp);
    }
}
