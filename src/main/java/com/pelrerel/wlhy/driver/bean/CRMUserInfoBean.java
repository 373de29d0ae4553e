package com.pelrerel.wlhy.driver.bean;

/**
 * The CRM user check reply: code "200" and the CRM user in obj.
 */
public class CRMUserInfoBean {
    private String code;
    private ObjBean obj;

    public String getCode() {
        return code;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private String userId;

        public String getUserId() {
            return userId;
        }
    }
}
