/*
 * Checks an ID number in order: length, digit pattern, the birth date in characters 7–14, then the
 * check digit through AppUtils.isValidIdCard. It returns the message of the first check that
 * fails.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 身份证号校验: 合格返回空串, 否则返回原因
 */
public class IdCardUtils {

    public static String validate(CharSequence idCard) {
        String id = idCard == null ? "" : idCard.toString().trim();
        if (id.length() != 18) {
            return "身份证号码长度应为18位";
        }
        if (!id.matches("^\\d{17}[\\dXx]$")) {
            return "身份证号码除最后一位外都应为数字";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict mode makes a 30th of February fail instead of turning into a day in March.
        format.setLenient(false);
        try {
            format.parse(id.substring(6, 14));
        } catch (ParseException e) {
            return "身份证号码中的出生日期无效";
        }
        if (!AppUtils.isValidIdCard(id)) {
            return "身份证号码校验位不正确";
        }
        return "";
    }
}
