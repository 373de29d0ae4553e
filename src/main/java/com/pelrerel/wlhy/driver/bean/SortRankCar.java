/*
 * Wraps MileageRankBean entries under mileageDtoList.content. Both levels start null, so check
 * each before reading.
 */
package com.pelrerel.wlhy.driver.bean;

import java.util.List;

public class SortRankCar {

    public MileageDtoList mileageDtoList;

    public static class MileageDtoList {
        public List<MileageRankBean> content;
    }
}
