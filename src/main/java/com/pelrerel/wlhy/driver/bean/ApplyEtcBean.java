/*
 * Groups an ETC application into truck, card, bank card, installation and customer sections, each
 * a plain class of public fields. Text fields default to empty strings, so a new section has no
 * null text. TruckResponseInfo carries the same vehicle fields as TruckInfo but holds registerDate
 * as a long, while TruckInfo keeps it as a string.
 */
package com.pelrerel.wlhy.driver.bean;

/**
 * 申请ETC
 */
public class ApplyEtcBean {

    /**
     * Section fields start null with no default instance, unlike the text fields inside each
     * section.
     */
    public TruckInfo truckInfo;
    public CardInfo cardInfo;
    public BankCardInfo bankCardInfo;
    public InstallationInfo installationInfo;
    public Customer customer;

    /**
     * Matches TruckInfo field for field, except that registerDate is a long here.
     */
    public static class TruckResponseInfo {
        public long cardId;
        public long registerDate;
        public long truckId;
        public String vehiclePlate = "";
        public String vehicleColor = "";
        public String vehicleType = "";
        public String ownerName = "";
        public String certifiVehType = "";
        public String model = "";
        public String vehiclelicNo = "";
        public String vehicleEngineNo = "";
        public String useCharacter = "";
        public String vehLength = "";
        public String vehWidth = "";
        public String vehHeight = "";
        public String seats = "";
        public String totalMass = "";
        public String maintenanceMass = "";
        public String permittedTowWeigh = "";
        public String truck = "";
        public String axleCount = "";
        public String userType = "";
        /**
         * Each Fid field has a matching Url field below for the same image: driving permit front,
         * driving permit back and truck head.
         */
        public String drivingPermitFrontalFid = "";
        public String drivingPermitBackFid = "";
        public String truckHeadFid = "";
        public String drivingPermitFrontalUrl = "";
        public String drivingPermitBackUrl = "";
        public String truckHeadUrl = "";
        public String fileNum = "";
        public String wheelCount = "";
        public String axisType = "";
    }

    public static class TruckInfo {

        public String vehiclePlate = "";
        public String vehicleColor = "";
        public String vehicleType = "";
        public String ownerName = "";
        public String certifiVehType = "";
        public String model = "";
        public String vehiclelicNo = "";
        public String vehicleEngineNo = "";
        public String useCharacter = "";
        public String vehLength = "";
        public String vehWidth = "";
        public String vehHeight = "";
        public String registerDate = "";
        public String seats = "";
        public String totalMass = "";
        public String maintenanceMass = "";
        public String permittedTowWeigh = "";
        public String truck = "";
        public String axleCount = "";
        public String userType = "";
        public String drivingPermitFrontalFid = "";
        public String drivingPermitBackFid = "";
        public String truckHeadFid = "";
        public String drivingPermitFrontalUrl = "";
        public String drivingPermitBackUrl = "";
        public String truckHeadUrl = "";
        public String fileNum = "";
        public String wheelCount = "";
        public String axisType = "";
        /**
         * Numeric ids default to 0 when not set, unlike the text fields, which default to empty
         * strings.
         */
        public long truckId;
        public long cardId;
    }

    public static class CardInfo {

        public String channelCode = "";
        public String productType = "";
    }

    public static class BankCardInfo {

        public String bankCardFid = "";
        public String bankCardNoType = "";
        public String bankCardPhone = "";
        public String bankCardNo = "";
    }

    public static class InstallationInfo {

        /**
         * Both default to 0 when not set.
         */
        public int serviceNetworkId;
        public int installationType;
    }

    public static class Customer {

        /**
         * All customer fields start as empty strings, so none reads as null before being filled.
         */
        public String customerId = "";
        public String customerName = "";
        public String idNumBackFid = "";
        public String idNumFrontalFid = "";
        public String idNumber = "";
    }
}
