/*
 * Typed getters and setters over two SharedPreferences files: most values live in the "persistent"
 * file reached through PersistentPrefs, while per-message read flags go to the "is_read" file
 * through ReadPrefs. The class holds no state besides its lazily created singleton; each call
 * fetches the shared preferences or a fresh editor and writes the change at once. Passwords are
 * kept as a random salt plus a PBKDF2 hash, and matchesPassword recomputes that hash to compare.
 * Group ids are keyed by the current user name, so they depend on setUserName.
 */
package app.prefs;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * 读写 "persistent" 与 "is_read" 两个Preference中的设置项
 */
public class AppPrefs {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    public static volatile AppPrefs instance;

    public AppPrefs() {

    }

    /**
     * Checks once without a lock, then again inside the class lock, so two threads racing on the
     * first call create only one AppPrefs.
     */
    public static AppPrefs getInstance() {
        if (instance == null) {
            synchronized (AppPrefs.class) {
                if (instance == null) {
                    instance = new AppPrefs();
                }
            }
        }

        return instance;
    }

    //是否物流用户
    public boolean isFreightUser(){
        return   PersistentPrefs.getPreferences().getBoolean(PrefKeys.isFreightUserKey, false);
    }

    //是否在付款
    public boolean isPaying(){
        return   PersistentPrefs.getPreferences().getBoolean(PrefKeys.isPayingKey, false);
    }

    //是否自主发车
    public boolean isSelfStart(){
        // Unlike the other flags, this one reads as true until false is stored through
        // setSelfStart.
        return   PersistentPrefs.getPreferences().getBoolean(PrefKeys.isSelfStartKey, true);
    }

    //是否已停止
    public boolean isStop(){
        return   PersistentPrefs.getPreferences().getBoolean(PrefKeys.isStopKey, false);
    }

    public boolean clearToken() {
        // Uses commit rather than apply, so the removal is written synchronously and the return
        // value reports whether it succeeded; the setters use apply, which updates memory at once
        // and writes to disk in the background.
        return PersistentPrefs.getEditor().remove("TOKEN").commit();
    }

    public void setAccountInfo(String value){
        PersistentPrefs.getEditor().putString("ACCOUNT_INFO", value).apply();
    }

    public void setAgreeOrNot(boolean agreeOrNot){
        PersistentPrefs.getEditor().putBoolean(PrefKeys.agreeOrNotKey, agreeOrNot).apply();
    }

    public void setAppSecurity(String appSecurity){
        PersistentPrefs.getEditor().putString(PrefKeys.appSecurityKey, appSecurity).apply();
    }

    public void setCrmUserId(String val){
        PersistentPrefs.getEditor().putString(PrefKeys.emptyKey, val).apply();
    }

    public void setChooseProvince(String value){
        PersistentPrefs.getEditor().putString(PrefKeys.chooseProvinceKey, value).apply();
    }

    public void setChooseProvinceCode(String value){
        PersistentPrefs.getEditor().putString("CHOOSE_PROVINCE_CODE", value).apply();
    }

    public void setCookie(String value){
        PersistentPrefs.getEditor().putString(PrefKeys.cookieKey, value).apply();
    }

    public void setDownloadUrl(String value){
        PersistentPrefs.getEditor().putString("DownloadUrl", value).apply();
    }

    public void setEnterpriseSenderCode(String value){
        PersistentPrefs.getEditor().putString(PrefKeys.enterpriseSenderCodeKey, value).apply();
    }
    public void setEnvironment(String value){
        PersistentPrefs.getEditor().putString(PrefKeys.environmentKey, value).apply();
    }

    public void setFreightRoleInfo(String value){
        PersistentPrefs.getEditor().putString(PrefKeys.freightRoleInfoKey, value).apply();
    }

    public void setFreightUserInfo(String value){
        PersistentPrefs.getEditor().putString(PrefKeys.freightUserInfoKey, value).apply();
    }

    public void setFreightUserType(int freightUserType) {
        PersistentPrefs.getEditor().putInt(PrefKeys.freightUserTypeKey, freightUserType).apply();
    }


    public void setGroupId(String value){
        String userName = getInstance().getUserName();
        // The key is the stored user name followed by the group-id suffix, so each user has a
        // separate group id; a value set before setUserName sits under a different key than one
        // set afterwards.
        PersistentPrefs.getEditor().putString(userName+PrefKeys.groupIdKey, value).apply();
    }

    public void setFirstLaunch(boolean isFirst){
        PersistentPrefs.getEditor().putBoolean("ISFIRST", isFirst).apply();
    }
    public void setFreightUser(boolean isFreightUser){
        PersistentPrefs.getEditor().putBoolean(PrefKeys.isFreightUserKey, isFreightUser).apply();
    }

    public void setPaying(boolean isPaying){
        PersistentPrefs.getEditor().putBoolean(PrefKeys.isPayingKey, isPaying).apply();
    }
    public void setMessageRead(String msgId,boolean isRead){
        // Read flags go to the separate "is_read" file, one boolean per message id, under a key
        // made by prefixing the id.
        ReadPrefs.getEditor().putBoolean("IS_READ_MESSAGE_"+msgId, isRead).apply();
    }
    public void setSelfStart(boolean isSelfStart){
        PersistentPrefs.getEditor().putBoolean(PrefKeys.isSelfStartKey, isSelfStart).apply();
    }

    public void setStop(boolean isStop){
        PersistentPrefs.getEditor().putBoolean(PrefKeys.isStopKey, isStop).apply();
    }

    public void setOrderNo(String value){
        PersistentPrefs.getEditor().putString(PrefKeys.orderNoKey, value).apply();
    }

    public void setParentId(String value){
        PersistentPrefs.getEditor().putString("PARENT_ID", value).apply();
    }

    public boolean  isAgreeOrNot(){
        return  PersistentPrefs.getPreferences().getBoolean(PrefKeys.agreeOrNotKey, false);
    }



    public void setParentName(String value){
        PersistentPrefs.getEditor().putString(PrefKeys.parentNameKey, value).apply();
    }

    public String getAppSecurity(){
        return PersistentPrefs.getPreferences().getString(PrefKeys.appSecurityKey, "");
    }

    /**
     * Only a salted PBKDF2 hash of the password is kept, as "salt:hash" in Base64.
     */
    public void setPassword(String val) {
        // A fresh 16-byte salt per call means the same password stored twice gives different
        // strings, so stored values can't be compared directly; use matchesPassword.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        // Stored form is Base64(salt) + ":" + Base64(hash); Base64 output never contains a colon,
        // so the colon separates the two parts unambiguously.
        PersistentPrefs.getEditor().putString("PASSWORD",
                Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + hashPassword(val, salt)).apply();
    }

    /**
     * Whether the typed password is the one setPassword kept.
     */
    public boolean matchesPassword(String password) {
        // Splits the stored string back into salt and hash; with no password stored the split
        // yields one part, and the length check fails before any decoding.
        String[] saved = getPassword().split(":");
        // Hashes the typed password with the stored salt and compares Base64 strings, so a match
        // needs the same iteration count and key length setPassword used.
        return saved.length == 2 && saved[1].equals(hashPassword(password, Base64.decode(saved[0], Base64.NO_WRAP)));
    }

    private static String hashPassword(String password, byte[] salt) {
        try {
            // 10000 iterations producing a 256-bit key, that is 32 bytes, which Base64 encodes to
            // 44 characters.
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, 256);
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // A missing algorithm becomes an unchecked exception, so setPassword and
            // matchesPassword declare no checked exception.
            throw new IllegalStateException(e);
        }
    }

    public String getCrmUserId(){
        return PersistentPrefs.getPreferences().getString(PrefKeys.emptyKey, "");
    }

    public void setSearchHistory(String history) {
        PersistentPrefs.getEditor().putString(PrefKeys.searchHistoryKey, history).apply();
    }

    public String getChooseProvince(){
        return PersistentPrefs.getPreferences().getString(PrefKeys.chooseProvinceKey, "");
    }

    public void setSellNetProvince(String value){
        PersistentPrefs.getEditor().putString(PrefKeys.sellNetProvinceKey, value).apply();
    }

    public String getChooseProvinceCode(){
        // Falls back to the fixed code "65" rather than an empty string; getSellNetProvinceCode
        // and getChooseUserProvinceCode use the same default.
        return PersistentPrefs.getPreferences().getString("CHOOSE_PROVINCE_CODE", "65");
    }

    public void setSellNetProvinceCode(String code){ PersistentPrefs.getEditor().putString(PrefKeys.sellNetProvinceCodeKey, code).apply(); }

    public String getCookie(){
        return PersistentPrefs.getPreferences().getString(PrefKeys.cookieKey, "");
    }

    public void setRawNumber(int number){
        PersistentPrefs.getEditor().putInt("", number).apply();
    }

    public String getEnterpriseSenderCode(){
        return PersistentPrefs.getPreferences().getString(PrefKeys.enterpriseSenderCodeKey, "");
    }

    public void setToken(String val) {
        PersistentPrefs.getEditor().putString("TOKEN", val).apply();
    }

    public String getFreightRoleInfo() {
        return PersistentPrefs.getPreferences().getString(PrefKeys.freightRoleInfoKey, "");
    }

    public void setChooseUserProvinceCode(String pcode) { PersistentPrefs.getEditor().putString("CHOOSE_USER_PROVINCE_CODE", pcode).apply(); }

    public String getFreightUserInfo() {
        return PersistentPrefs.getPreferences().getString(PrefKeys.freightUserInfoKey, "");
    }

    public void setUserName(String val){
        PersistentPrefs.getEditor().putString("USER_NAME", val).apply();
    }

    public int getFreightUserType() {
        return   PersistentPrefs.getPreferences().getInt(PrefKeys.freightUserTypeKey, 0);
    }

    public void setVersionCode(String versionCode){
        PersistentPrefs.getEditor().putString("VersionCode", versionCode).apply();
    }

    public String getGroupId(){
        String userName = getInstance().getUserName();
        return PersistentPrefs.getPreferences().getString(userName+PrefKeys.groupIdKey, "");
    }
    /**
     * Message ids never marked through setMessageRead read as unread.
     */
    public boolean getmessageRead(String msgId){
        return ReadPrefs.getPreferences().getBoolean("IS_READ_MESSAGE_"+msgId,false);
    }
    public String getOrderNo(){
        return PersistentPrefs.getPreferences().getString(PrefKeys.orderNoKey, "");
    }
    public String getParentId(){
        return PersistentPrefs.getPreferences().getString("PARENT_ID", "");
    }

    public String getParentName(){
        return PersistentPrefs.getPreferences().getString(PrefKeys.parentNameKey, "");
    }

    public String getPassword() {
        return PersistentPrefs.getPreferences().getString("PASSWORD", "");
    }
    public String getSearchHistory() {
        return PersistentPrefs.getPreferences().getString(PrefKeys.searchHistoryKey, "");
    }

    public String getSellNetProvince(){
        return PersistentPrefs.getPreferences().getString(PrefKeys.sellNetProvinceKey, "");
    }

    public String getSellNetProvinceCode(){
        return PersistentPrefs.getPreferences().getString(PrefKeys.sellNetProvinceCodeKey, "65");
    }

    public String getToken(){
        return PersistentPrefs.getPreferences().getString("TOKEN", "");
    }

    public String getChooseUserProvinceCode() { return PersistentPrefs.getPreferences().getString("CHOOSE_USER_PROVINCE_CODE", "65"); }

    public String getUserName(){
        return PersistentPrefs.getPreferences().getString("USER_NAME", "");
    }

    public String getVersionCode(){
        return PersistentPrefs.getPreferences().getString("VersionCode", "");
    }

    /**
     * Weather and weather city have getters only; nothing in this class writes those keys.
     */
    public String getWeather(){
        return PersistentPrefs.getPreferences().getString(PrefKeys.weatherKey, "");
    }

    public String getWeatherCity(){
        return PersistentPrefs.getPreferences().getString(PrefKeys.weatherCityKey, "");
    }

}
