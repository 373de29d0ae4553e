/*
 * Stand-in for the OBU (the on-board unit with its ETC card slot) that the app reaches over Bluetooth through FastBle
 * (see com.clj.fastble.BleManager); a device, so it can't be had here. It speaks the frame layout of
 * app.ble.protocol: FE 01, total length (2 bytes), command id (2 bytes), sequence (2 bytes), payload.
 * - On subscription it asks for the handshake (10001); after the handshake (20001) it asks for the status query
 *   (10003); the status query (20003) needs no answer.
 * - Each manufacture request (30001, protobuf ManufactureRequest) is answered by a 10002 frame whose payload is the
 *   status "0100" followed, when the request carried commands, by the replies in the same shape as the request:
 *   channel tag (A3 card, A7 OBU) + "80" + length + items (tag, length, reply data + status word).
 * Files: the card's 0015 and 0016, the OBU's system file EF01 and vehicle file. Reads: 00B0 (SFI 95/96/81), secure
 * read 00B4 of the vehicle file (XOR with the contract serial number, which the backend undoes); 0084 gives a
 * challenge; 04D6 writes at an offset and needs the last challenge of its channel (else 6984) and the MAC (else 6988).
 */
package obudevice;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.utils.HexUtil;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Consumer;
import java.util.zip.CRC32;

import app.util.ProtoMessages;

public class StandInObu {
    /** The devices a scan finds. */
    public static final List<StandInObu> IN_RANGE = new ArrayList<>();

    public final BleDevice device;
    public final String serviceUuid = "0000fee7-0000-1000-8000-00805f9b34fb";
    public String card0015;
    public String card0016;
    public String systemFile;
    public String vehicleFile;
    /** Frames received from the app, as hex, in order. */
    public final List<String> received = new ArrayList<>();

    private final Map<String, String> challenges = new HashMap<>();
    private final Random random = new Random();
    private Consumer<byte[]> link;

    public StandInObu(String name, String mac, String card0015, String card0016, String systemFile, String vehicleFile) {
        this.device = new BleDevice(name, mac);
        this.card0015 = card0015;
        this.card0016 = card0016;
        this.systemFile = systemFile;
        this.vehicleFile = vehicleFile;
    }

    // ---- file layouts (hex) ----

    /** Card file 0015, 43 bytes: issuer 8, type 1, version 1, network 2, card number 8, dates 4+4, plate 12, user type 1, colour 1, class 1. */
    public static String card0015(String network, String cardNo, int version, String plate, int color, int vehicleClass) {
        return "C9BDB6AB00000000" + "16" + hex(version, 1) + network + cardNo + "20240101" + "20340101"
                + plate(plate) + "00" + hex(color, 1) + hex(vehicleClass, 1);
    }

    /** OBU system file EF01, 27 bytes: supplier 8, contract type 1, version 1, serial number 8, dates 4+4, unbind status 1. */
    public static String systemFile(String supplier, int type, int version, String serialNumber, String unbindStatus) {
        return supplier + hex(type, 1) + hex(version, 1) + serialNumber + "20240101" + "20340101" + unbindStatus;
    }

    /** OBU vehicle file: plate 12, colour 1, class 1. */
    public static String vehicleFile(String plate, int color, int vehicleClass) {
        return plate(plate) + hex(color, 1) + hex(vehicleClass, 1);
    }

    /** A plate as 12 bytes of GBK, padded with 00. */
    public static String plate(String plate) {
        String hex = HexUtil.formatHexString(plate.getBytes(Charset.forName("GBK"))).toUpperCase();
        StringBuilder sb = new StringBuilder(hex);
        while (sb.length() < 24) sb.append("00");
        return sb.toString();
    }

    /** The MAC a write command carries: CRC32 over the challenge and the command without its MAC. */
    public static String mac(String challenge, String command) {
        CRC32 crc = new CRC32();
        crc.update((challenge + command).toUpperCase().getBytes(Charset.forName("US-ASCII")));
        return String.format("%08X", crc.getValue());
    }

    /** The secure-read cipher: each byte XOR the contract serial number's bytes in turn (its own inverse). */
    public static String xorWithSerial(String hex, String serialNumber) {
        byte[] data = HexUtil.hexStringToBytes(hex);
        byte[] key = HexUtil.hexStringToBytes(serialNumber);
        for (int i = 0; i < data.length; i++) data[i] ^= key[i % key.length];
        return HexUtil.formatHexString(data).toUpperCase();
    }

    private static String hex(int value, int bytes) {
        return String.format("%0" + (bytes * 2) + "X", value);
    }

    // ---- the link ----

    public void subscribe(Consumer<byte[]> link) {
        this.link = link;
        indicate(10001, "");
    }

    public void receive(byte[] frame) {
        String hex = HexUtil.formatHexString(frame).toUpperCase();
        received.add(hex);
        int command = Integer.parseInt(hex.substring(8, 12), 16);
        if (command == 20001) {
            indicate(10003, "");
        } else if (command == 30001) {
            String formula;
            try {
                ProtoMessages.ManufactureRequest request = ProtoMessages.ManufactureRequest.parseFrom(Arrays.copyOfRange(frame, 8, frame.length));
                formula = HexUtil.formatHexString(request.getCipherFormula().toByteArray()).toUpperCase();
            } catch (Exception e) {
                indicate(10002, "0193");
                return;
            }
            indicate(10002, "0100" + (formula.isEmpty() ? "" : answer(formula)));
        }
    }

    private void indicate(int command, String payload) {
        String frame = "FE01" + hex(8 + payload.length() / 2, 2) + hex(command, 2) + "0000" + payload;
        byte[] bytes = HexUtil.hexStringToBytes(frame);
        for (int i = 0; i < bytes.length; i += 20) {
            if (link != null) link.accept(Arrays.copyOfRange(bytes, i, Math.min(bytes.length, i + 20)));
        }
    }

    private String answer(String formula) {
        String channel = formula.substring(0, 2);
        int at = 4;
        if (formula.startsWith("81", at)) at += 2;
        at += 2;
        StringBuilder items = new StringBuilder();
        for (int n = 1; at + 4 <= formula.length(); n++) {
            int len = Integer.parseInt(formula.substring(at + 2, at + 4), 16);
            String apdu = formula.substring(at + 4, at + 4 + len * 2);
            at += 4 + len * 2;
            String reply = execute(channel, apdu);
            items.append(hex(n, 1)).append(hex(reply.length() / 2, 1)).append(reply);
        }
        int len = items.length() / 2;
        return channel + "80" + (len > 127 ? "81" : "") + hex(len, 1) + items;
    }

    private String execute(String channel, String apdu) {
        String ins = apdu.substring(2, 4);
        String p1 = apdu.substring(4, 6);
        switch (ins) {
            case "B0": {
                String file = file(channel, p1);
                return file == null ? "6A82" : file + "9000";
            }
            case "B4":
                return channel.equals("A7") ? xorWithSerial(hex((16 + vehicleFile.length()) / 2, 1) + serialNumber() + vehicleFile, serialNumber()) + "9000" : "6D00";
            case "84": {
                int len = Integer.parseInt(apdu.substring(8, 10), 16);
                byte[] r = new byte[len];
                random.nextBytes(r);
                String challenge = HexUtil.formatHexString(r).toUpperCase();
                challenges.put(channel, challenge);
                return challenge + "9000";
            }
            case "D6": {
                String challenge = challenges.remove(channel);
                if (challenge == null) return "6984";
                String command = apdu.substring(0, apdu.length() - 8);
                if (!mac(challenge, command).equals(apdu.substring(apdu.length() - 8))) return "6988";
                String file = file(channel, p1);
                if (file == null) return "6A82";
                int offset = Integer.parseInt(apdu.substring(6, 8), 16) * 2;
                String data = command.substring(10);
                StringBuilder sb = new StringBuilder(file);
                while (sb.length() < offset + data.length()) sb.append("00");
                sb.replace(offset, offset + data.length(), data);
                setFile(channel, p1, sb.toString());
                return "9000";
            }
            default:
                return "6D00";
        }
    }

    private String serialNumber() {
        return systemFile.substring(20, 36);
    }

    private String file(String channel, String sfi) {
        String key = channel + sfi;
        switch (key) {
            case "A395":
                return card0015;
            case "A396":
                return card0016;
            case "A781":
                return systemFile;
            case "A782":
                return vehicleFile;
            default:
                return null;
        }
    }

    private void setFile(String channel, String sfi, String value) {
        switch (channel + sfi) {
            case "A395":
                card0015 = value;
                break;
            case "A396":
                card0016 = value;
                break;
            case "A781":
                systemFile = value;
                break;
            default:
                vehicleFile = value;
                break;
        }
    }
}
