/*
 * Holds an identity card recognition result. An outer bean carries uri, baseUri, isReuse, hint and
 * a DataBean, whose fields hold personal details, validity and a MsgListBean list of code and
 * message pairs. All fields are plain mutable values behind one-field getters and setters.
 * toString renders only the outer level for logging.
 */
package com.pelrerel.wlhy.driver.ocr.bean;

import java.util.List;

public class IdCardBean {

    private String uri;
    /**
     * Object-typed as in BankBean, so toString prints it through the held value's own toString,
     * and a null value prints as null.
     */
    private Object baseUri;

    private DataBean data;
    private int isReuse;
    private String hint;

    public Object getBaseUri() {
        return baseUri;
    }

    public DataBean getData() {
        return data;
    }

    public String getHint() {
        return hint;
    }

    public int getIsReuse() {
        return isReuse;
    }

    public String getUri() {
        return uri;
    }



    public void setBaseUri(Object baseUri) {
        this.baseUri = baseUri;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setIsReuse(int isReuse) {
        this.isReuse = isReuse;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * Builds the text by string concatenation, where null fields print as null. data is not
     * expanded, because DataBean has no toString override and so prints as its class name and hash
     * code. isReuse is an int but is wrapped in quotes: uri "a", isReuse 1 and all object fields
     * null give IdCardBean{uri='a', baseUri=null, data=null, isReuse='1', hint='null'}.
     */
    @Override
    public String toString() {
        return "IdCardBean{" +
                "uri='" + uri + '\'' +
                ", baseUri=" + baseUri +
                ", data=" + data +
                ", isReuse='" + isReuse + '\'' +
                ", hint='" + hint + '\'' +
                '}';
    }

    public static class DataBean {

        /**
         * Every personal field is a String with no format check, so values such as birth and
         * validDate are returned exactly as stored.
         */
        private String birth;
        private String idNum;
        private String advancedInfo;
        private String name;
        private String address;
        private String sex;
        private String nation;
        private String authority;
        private String requestId;
        private String validDate;
        /**
         * Null until setMsgList runs; the getter returns the same list reference, not a copy.
         */
        private List<MsgListBean> msgList;

        public String getAddress() {
            return address;
        }

        public String getAdvancedInfo() {
            return advancedInfo;
        }

        public String getAuthority() {
            return authority;
        }

        public String getBirth() {
            return birth;
        }

        public String getIdNum() {
            return idNum;
        }

        public List<MsgListBean> getMsgList() {
            return msgList;
        }

        public String getName() {
            return name;
        }

        public String getNation() {
            return nation;
        }

        public String getRequestId() {
            return requestId;
        }

        public String getSex() {
            return sex;
        }

        public String getValidDate() {
            return validDate;
        }


        public void setAddress(String address) {
            this.address = address;
        }

        public void setAdvancedInfo(String advancedInfo) {
            this.advancedInfo = advancedInfo;
        }

        public void setAuthority(String authority) {
            this.authority = authority;
        }

        public void setBirth(String birth) {
            this.birth = birth;
        }

        public void setIdNum(String idNum) {
            this.idNum = idNum;
        }

        public void setMsgList(List<MsgListBean> msgList) {
            this.msgList = msgList;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setValidDate(String validDate) {
            this.validDate = validDate;
        }

        public static class MsgListBean {

            /**
             * A primitive, so an entry whose code was never set reads 0.
             */
            private int code;
            private String msg;

            public int getCode() {
                return code;
            }

            public String getMsg() {
                return msg;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }
        }
    }
}
