package app.driver.module.core.command;

/**
 * Fields of the ETC card file 0015.
 */
public class CardInfo {
    public String faceCardNum;
    public int version;
    public String cardPrefix;
}
