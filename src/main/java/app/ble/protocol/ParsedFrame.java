package app.ble.protocol;

public class ParsedFrame {
    public String type;       // 1字节
    public String length;     // 1字节
    public String command;    // 2字节
    public String sequence;   // 2字节
    public String status;     // 2字节
    public String payload;    // 剩余内容（前面已剥离type、length、command、sequence、status）
}
