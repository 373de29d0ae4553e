/*
 * Holds a recognition result for a two-sided vehicle document as nested mutable beans: the outer
 * bean wraps a DataBean, which splits the result into a FrontInfoBean, a BackInfoBean and a
 * request id. Every field is kept as a String, including ones that read as dates or weights, so
 * any parsing falls to the caller. Each getter and setter touches exactly one field, with no
 * checks, copying or derived values. Reading side data therefore means getData() and then
 * getFrontInfo() or getBackInfo(), and any of these may return null.
 */
package com.pelrerel.wlhy.driver.ocr.bean;

public class DrivingLicenseBean {

    private String uri;
    /**
     * Declared as a String here, whereas BankBean and IdCardBean declare baseUri as Object, so
     * code shared across the three result types cannot assume a single type.
     */
    private String baseUri;
    private DataBean data;
    /**
     * A primitive int, so an unset value reads as 0.
     */
    private int isReuse;
    private String hint;

    public String getBaseUri() {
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



    /**
     * Stores the reference as given; passing null clears the value.
     */
    public void setBaseUri(String baseUri) {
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
         * frontInfo and backInfo are independent: either can be null while the other is filled, so
         * check each before reading its fields.
         */
        private FrontInfoBean frontInfo;
        /**
         * A String here, unlike the Object-typed requestId in BankBean.DataBean.
         */
        private String requestId;
        private BackInfoBean backInfo;

        /**
         * Returns null until setBackInfo has been called, since no BackInfoBean is created by
         * default.
         */
        public BackInfoBean getBackInfo() {
            return backInfo;
        }

        public FrontInfoBean getFrontInfo() {
            return frontInfo;
        }

        public String getRequestId() {
            return requestId;
        }


        public void setBackInfo(BackInfoBean backInfo) {
            this.backInfo = backInfo;
        }

        public void setFrontInfo(FrontInfoBean frontInfo) {
            this.frontInfo = frontInfo;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public static class FrontInfoBean {

            /**
             * Front-side fields are plain Strings with no format check, so dates such as issueDate
             * and registerDate come back exactly as they were stored.
             */
            private String useCharacter;
            private String engineNo;
            private String model;
            private String seal;
            private String issueDate;
            private String address;
            private String vin;
            /**
             * plateNo also exists on BackInfoBean; the two are separate fields and nothing here
             * keeps them equal.
             */
            private String plateNo;
            private String registerDate;
            private String vehicleType;
            private String owner;

            public String getAddress() {
                return address;
            }

            public String getEngineNo() {
                return engineNo;
            }

            public String getIssueDate() {
                return issueDate;
            }

            public String getModel() {
                return model;
            }

            public String getOwner() {
                return owner;
            }

            public String getPlateNo() {
                return plateNo;
            }

            public String getRegisterDate() {
                return registerDate;
            }

            public String getSeal() {
                return seal;
            }

            public String getUseCharacter() {
                return useCharacter;
            }

            public String getVehicleType() {
                return vehicleType;
            }

            public String getVin() {
                return vin;
            }


            public void setAddress(String address) {
                this.address = address;
            }

            public void setEngineNo(String engineNo) {
                this.engineNo = engineNo;
            }

            public void setIssueDate(String issueDate) {
                this.issueDate = issueDate;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public void setOwner(String owner) {
                this.owner = owner;
            }

            public void setPlateNo(String plateNo) {
                this.plateNo = plateNo;
            }

            public void setRegisterDate(String registerDate) {
                this.registerDate = registerDate;
            }

            public void setSeal(String seal) {
                this.seal = seal;
            }

            public void setUseCharacter(String useCharacter) {
                this.useCharacter = useCharacter;
            }

            public void setVehicleType(String vehicleType) {
                this.vehicleType = vehicleType;
            }

            public void setVin(String vin) {
                this.vin = vin;
            }
        }

        public static class BackInfoBean {

            /**
             * Back-side quantities such as totalMass, curbWeight and loadQuality are Strings, so
             * callers must parse them before comparing them or doing arithmetic, and must handle
             * text that does not parse.
             */
            private String totalMass;
            private String fileNo;
            private String allowNum;
            private String marks;
            private String plateNo;
            private String record;
            private String curbWeight;
            private String loadQuality;
            /**
             * externalSize is a single String, so any dimensions it holds are not split into
             * separate values here.
             */
            private String externalSize;
            private String totalQuasiMass;

            public String getAllowNum() {
                return allowNum;
            }

            public String getCurbWeight() {
                return curbWeight;
            }

            public String getExternalSize() {
                return externalSize;
            }

            public String getFileNo() {
                return fileNo;
            }

            public String getLoadQuality() {
                return loadQuality;
            }

            public String getMarks() {
                return marks;
            }

            public String getPlateNo() {
                return plateNo;
            }

            public String getRecord() {
                return record;
            }

            public String getTotalMass() {
                return totalMass;
            }

            public String getTotalQuasiMass() {
                return totalQuasiMass;
            }


            /**
             * Back-side setters store the argument directly, so passing null clears the field, and
             * no trimming or validation happens.
             */
            public void setAllowNum(String allowNum) {
                this.allowNum = allowNum;
            }

            public void setCurbWeight(String curbWeight) {
                this.curbWeight = curbWeight;
            }

            public void setExternalSize(String externalSize) {
                this.externalSize = externalSize;
            }

            public void setFileNo(String fileNo) {
                this.fileNo = fileNo;
            }

            public void setLoadQuality(String loadQuality) {
                this.loadQuality = loadQuality;
            }

            public void setMarks(String marks) {
                this.marks = marks;
            }

            public void setPlateNo(String plateNo) {
                this.plateNo = plateNo;
            }

            public void setRecord(String record) {
                this.record = record;
            }

            public void setTotalMass(String totalMass) {
                this.totalMass = totalMass;
            }

            public void setTotalQuasiMass(String totalQuasiMass) {
                this.totalQuasiMass = totalQuasiMass;
            }
        }
    }
}
