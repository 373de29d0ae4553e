package app.driver.module.core.command;

import app.util.tlv.TlvEncoder;

import java.util.List;

/**
 * An OBU command: the channel tag ("A3" card, "A7" OBU) followed by the TLV of the APDUs.
 */
public class CommandBuilder {

    public static String build(List<String> apdus, String type, boolean isHeavy) {
        return type + TlvEncoder.encodeWrapped(apdus, isHeavy);
    }
}
