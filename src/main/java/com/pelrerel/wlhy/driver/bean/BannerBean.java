/*
 * Holds a reply that pairs an integer status code and a message with a list of banner entries.
 * Each entry is a plain record of ids, an ordering index, a title, a link, a file id, time strings
 * and a validity flag. Values are only stored and returned, and nothing here parses the times,
 * sorts by the index or checks the code.
 */
package com.pelrerel.wlhy.driver.bean;

import java.util.List;

public class BannerBean {

    private int code;
    private String message;
    /**
     * Null until set. getData and setData pass the same list reference through, so changes made to
     * the returned list show up in this object.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can be created without a BannerBean instance.
     */
    public static class DataBean {

        private int bannerId;
        /**
         * Stored as given; nothing here orders the list by this value.
         */
        private int bannerIndex;
        private String bannerTitle;
        private String bannerUrl;
        /**
         * Times are kept as raw strings with no parsing or format check, so a caller must parse
         * them before comparing them.
         */
        private String createTime;
        private String endTime;
        private String fileId;
        private int inserter;
        private String startTime;
        private String updateTime;
        private int updater;
        /**
         * Boxed, so it has three states: true, false, or null when never set.
         */
        private Boolean valid;

        public int getBannerId() {
            return bannerId;
        }

        public void setBannerId(int bannerId) {
            this.bannerId = bannerId;
        }

        public int getBannerIndex() {
            return bannerIndex;
        }

        public void setBannerIndex(int bannerIndex) {
            this.bannerIndex = bannerIndex;
        }

        public String getBannerTitle() {
            return bannerTitle;
        }

        public void setBannerTitle(String bannerTitle) {
            this.bannerTitle = bannerTitle;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public int getInserter() {
            return inserter;
        }

        public void setInserter(int inserter) {
            this.inserter = inserter;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getUpdater() {
            return updater;
        }

        public void setUpdater(int updater) {
            this.updater = updater;
        }

        /**
         * Returns the Boolean itself. Assigning a null result to a primitive boolean throws
         * NullPointerException, so test for null first.
         */
        public Boolean isValid() {
            return valid;
        }

        public void setValid(Boolean valid) {
            this.valid = valid;
        }
    }
}
