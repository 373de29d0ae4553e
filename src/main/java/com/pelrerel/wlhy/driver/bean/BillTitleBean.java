/*
 * Holds a count and a list of invoice title records, all Serializable so they can be written with
 * Java object streams.
 */
package com.pelrerel.wlhy.driver.bean;

import java.io.Serializable;
import java.util.List;

public class BillTitleBean implements Serializable {

    public int total;
    public List<BillTitleItemBean> list;

    /**
     * Not static, so each item keeps a hidden reference to its enclosing BillTitleBean.
     * Serializing an item therefore also writes that enclosing object.
     */
    public class BillTitleItemBean implements Serializable {
        // 公司地址
        public String address = "";
        // 开户银行账号
        public String bankAccount = "";
        // 开户银行名称
        public String bankOfDeposit = "";
        // 发票联系人
        public String contact = "";
        // 发票联系电话
        public String contactPhone = "";
        // 联系人邮箱
        public String email = "";
        // 发票抬头
        public String invoiceTitle = "";
        // 发票抬头类型
        public String invoiceTitleType = "1";
        // 公司电话
        public String phoneNumber = "";
        // 税号/统一信用代码
        public String taxNumber = "";
        // 客户id
        public long customerId;
        // 发票抬头id
        public int invoiceTitleId;
    }
}
