/*
 * Builds a query from two nested parts: a paging part and a search-filter part, each placed into
 * the outer object through its setter. PaginationBean can only be created with both a page number
 * and a page size, because its sole constructor takes both. SearchBean holds every filter,
 * including the daily-number bounds and the time bounds, as Strings, so no range is parsed or
 * compared here.
 */
package com.pelrerel.wlhy.driver.bean;

public class PostTrafficRecord {

    private PaginationBean pagination;
    private SearchBean search;

    public PaginationBean getPagination() {
        return pagination;
    }

    public SearchBean getSearch() {
        return search;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public void setSearch(SearchBean search) {
        this.search = search;
    }

    /**
     * Each part prints through its own toString, and an unset part prints as null. SearchBean has
     * no override, so it prints the Object default of class name and hash code rather than its
     * filter values.
     */
    @Override
    public String toString() {
        return "PostTrafficRecord{" +
                "pagination=" + pagination +
                ", search=" + search +
                '}';
    }

    public static class PaginationBean {
        /**
         * Declaring this constructor removes the implicit no-argument constructor. Any code that
         * needs a no-argument constructor therefore cannot create this class.
         */
        public PaginationBean(int pageNum, int pageSize) {
            this.pageNum = pageNum;
            this.pageSize = pageSize;
        }

        private int pageNum;
        private int pageSize;

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * For example, new PaginationBean(1, 10) prints as PaginationBean{pageNum=1, pageSize=10}.
         */
        @Override
        public String toString() {
            return "PaginationBean{" +
                    "pageNum=" + pageNum +
                    ", pageSize=" + pageSize +
                    '}';
        }
    }

    /**
     * All seven filters start null. Each Start and End pair is two separate Strings, and nothing
     * here checks that the start value comes before the end value.
     */
    public static class SearchBean {

        private String cardId;
        private String dailyNumEnd;
        private String dailyNumStart;
        private String id;
        private String transEndTime;
        private String transStartTime;
        private String vehicleId;

        public String getCardId() {
            return cardId;
        }

        public String getDailyNumEnd() {
            return dailyNumEnd;
        }

        public String getDailyNumStart() {
            return dailyNumStart;
        }

        public String getId() {
            return id;
        }

        public String getTransEndTime() {
            return transEndTime;
        }

        public String getTransStartTime() {
            return transStartTime;
        }

        public String getVehicleId() {
            return vehicleId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public void setDailyNumEnd(String dailyNumEnd) {
            this.dailyNumEnd = dailyNumEnd;
        }

        public void setDailyNumStart(String dailyNumStart) {
            this.dailyNumStart = dailyNumStart;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTransEndTime(String transEndTime) {
            this.transEndTime = transEndTime;
        }

        public void setTransStartTime(String transStartTime) {
            this.transStartTime = transStartTime;
        }

        public void setVehicleId(String vehicleId) {
            this.vehicleId = vehicleId;
        }
    }
}
