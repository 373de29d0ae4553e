/*
 * Key names for entries in the "persistent" preferences file, read and written through AppPrefs.
 */
package app.prefs;

public class PrefKeys {

    /**
     * Used as a suffix after the stored user name, so the actual key differs per user.
     */
    public static String groupIdKey="GROUP_ID";//群组

    public static String chooseProvinceKey="CHOOSE_PROVINCE";//选择的省份

    public static String sellNetProvinceKey="SELL_NET_PROVINCE";

    public static String sellNetProvinceCodeKey="SELL_NET_PROVINCE_CODE";

    public static String parentNameKey="PARENT_NAME";

    public static String emptyKey="";

    public static String cookieKey="COOKIE";

    public static String freightUserInfoKey="FREIGHT_USERINFO";//物流用户信息

    public static String freightRoleInfoKey="FREIGHT_ROLEINFO";//物流角色信息

    /**
     * Stored as an int, and read back as 0 when nothing was saved.
     */
    public static String freightUserTypeKey="FREIGHT_USER_TYPE";//物流身份类型

    public static String isFreightUserKey="IS_FREIGHT_USER";//是否物流用户

    public static String isStopKey="IS_STOP";//是否停止

    public static String agreeOrNotKey="AGREE_OR_NOT";//是否同意协议

    public static String appSecurityKey="APP_SECURITY";//appsecurity

    public static String enterpriseSenderCodeKey="ENTERPRISE_SENDER_CODE";//企业发货人编号

    public static String environmentKey="ENVIRONMENT";//app运行所在环境

    public static String weatherKey="WEATHER";//天气

    public static String weatherCityKey="WEATHER_CITY";//城市

    public static String searchHistoryKey="SEARCH_HISTORY";//搜索历史

    public static String orderNoKey="ORDER_NO";//订单号


    /**
     * Set through AppPrefs.setPaying; isPaying reads false until it is set.
     */
    public static String isPayingKey="IS_PAYING";//是否在下单支付


    /**
     * AppPrefs reads this flag with a default of true, unlike the other boolean keys here.
     */
    public static String isSelfStartKey="IS_SELF_START";


}
