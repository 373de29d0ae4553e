package app.driver.module.core.command;

/**
 * Vehicle fields of the ETC card file 0015: the plate (GBK as hex), its colour and the vehicle class.
 */
public class VehicleInfo {
    public String plateHex;
    public int plateColor;
    public int vehicleClass;
}
