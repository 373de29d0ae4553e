package app.util;

/**
 * Checks an 18-character resident ID number: birth date digits and the check character.
 */
public class IdCardUtils {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * @return "" when the number is valid, else what is wrong with it
     */
    public static String validate(String idNumber) {
        if (idNumber == null || !idNumber.trim().toUpperCase().matches("\\d{17}[0-9X]")) {
            return "身份证号码应为18位";
        }
        String id = idNumber.trim().toUpperCase();
        if (ObjectUtils.parseDate(id.substring(6, 14), "yyyyMMdd") == null) {
            return "身份证号码出生日期无效";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        if (CHECK_CODES[sum % 11] != id.charAt(17)) {
            return "身份证号码校验位错误";
        }
        return "";
    }
}
