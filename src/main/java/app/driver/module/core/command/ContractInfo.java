package app.driver.module.core.command;

/**
 * Fields of the OBU system file EF01.
 */
public class ContractInfo {
    public String supplier;
    public int contractType;
    public int contractVersion;
    public String serialNumber;
    public String startTime;
    public String expireTime;
    public String unbindStatus;
}
