/*
 * Holds a bank card recognition result as nested mutable beans: the outer BankBean carries uri,
 * baseUri, isReuse, hint and a DataBean, and DataBean carries the card fields plus a list of
 * MsgListBean code and message pairs. Each getter and setter only reads or writes one field.
 * Nothing is created at construction, so callers go through getData() and then the card getters,
 * checking each level for null.
 */
package com.pelrerel.wlhy.driver.ocr.bean;

import java.util.List;

public class BankBean {

    private String uri;
    /**
     * Typed Object rather than String, so any value can be held here and callers must check its
     * type before using it; DrivingLicenseBean declares the same field as a String.
     */
    private Object baseUri;
    private DataBean data;
    /**
     * A primitive int, so it reads 0 when never set rather than null.
     */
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

    public static class DataBean {

        /**
         * borderCutImage, cardNoImage and requestId are Object-typed and accept whatever value is
         * stored; requestId is a String in the other result beans.
         */
        private Object borderCutImage;
        private Object cardNoImage;
        private Object requestId;
        private String cardType;
        private String cardName;
        private String cardNo;
        private String validDate;
        private String bankInfo;
        /**
         * Null until setMsgList is called; getMsgList hands back that same list object, not a
         * copy, so changes made through it are seen by this bean.
         */
        private List<MsgListBean> msgList;

        public String getBankInfo() {
            return bankInfo;
        }

        public Object getBorderCutImage() {
            return borderCutImage;
        }

        public String getCardName() {
            return cardName;
        }

        public String getCardNo() {
            return cardNo;
        }

        public Object getCardNoImage() {
            return cardNoImage;
        }

        public String getCardType() {
            return cardType;
        }

        public List<MsgListBean> getMsgList() {
            return msgList;
        }

        public Object getRequestId() {
            return requestId;
        }

        public String getValidDate() {
            return validDate;
        }

        public void setBankInfo(String bankInfo) {
            this.bankInfo = bankInfo;
        }

        public void setBorderCutImage(Object borderCutImage) {
            this.borderCutImage = borderCutImage;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public void setCardNoImage(Object cardNoImage) {
            this.cardNoImage = cardNoImage;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public void setMsgList(List<MsgListBean> msgList) {
            this.msgList = msgList;
        }

        public void setRequestId(Object requestId) {
            this.requestId = requestId;
        }

        public void setValidDate(String validDate) {
            this.validDate = validDate;
        }

        public static class MsgListBean {

            /**
             * Defaults to 0 until set, which cannot be told apart from an explicitly stored 0.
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
