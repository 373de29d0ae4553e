/*
 * Cuts fixed ranges of hex characters out of a reply string into CardInfo, VehicleInfo or
 * ContractInfo. Two hex characters make one byte, so substring(18, 20) is byte 9. A string shorter
 * than the last range end throws StringIndexOutOfBoundsException.
 */
package app.driver.module.core.command;

/**
 * Fields of the files read from the card (0015) and the OBU (EF01).
 */
public class CommandParser {

    public static CardInfo parseCardInfo(String data) {
        CardInfo card = new CardInfo();
        // Needs at least 40 characters. version is parsed in base 16, so "1A" gives 26.
        card.version = Integer.parseInt(data.substring(18, 20), 16);
        card.cardPrefix = data.substring(20, 24);
        card.faceCardNum = data.substring(24, 40);
        return card;
    }

    public static VehicleInfo parseVehicleInfo(String data) {
        VehicleInfo vehicle = new VehicleInfo();
        // Needs at least 86 characters. The plate is 24 hex characters, that is 12 bytes, and
        // characters 80–81 are skipped.
        vehicle.plateHex = data.substring(56, 80);
        vehicle.plateColor = Integer.parseInt(data.substring(82, 84), 16);
        vehicle.vehicleClass = Integer.parseInt(data.substring(84, 86), 16);
        return vehicle;
    }

    public static ContractInfo parseContractInfo(String data) {
        ContractInfo contract = new ContractInfo();
        // Needs at least 54 characters; the fields follow one another with no gaps.
        contract.supplier = data.substring(0, 16);
        contract.contractType = Integer.parseInt(data.substring(16, 18), 16);
        contract.contractVersion = Integer.parseInt(data.substring(18, 20), 16);
        contract.serialNumber = data.substring(20, 36);
        contract.startTime = data.substring(36, 44);
        contract.expireTime = data.substring(44, 52);
        contract.unbindStatus = data.substring(52, 54);
        return contract;
    }
}
