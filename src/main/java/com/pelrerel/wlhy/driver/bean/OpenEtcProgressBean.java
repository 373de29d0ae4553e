package com.pelrerel.wlhy.driver.bean;

import java.util.List;

/**
 * ETC card application progress page (query/cardSchedule). Its rows carry the same fields as the
 * application list rows.
 */
public class OpenEtcProgressBean {
    private List<ListBean> list;
    private Integer total;

    public List<ListBean> getList() {
        return list;
    }

    public Integer getTotal() {
        return total;
    }

    public static class ListBean extends ApplyProgressListBean.ListBean {
    }
}
