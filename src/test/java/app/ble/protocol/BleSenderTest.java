/*
 * Checks BleSender's framing and a full exchange with a simulated OBU under Robolectric. One test
 * captures the bytes writeBytes would send and parses them back with FrameParser. Another shows
 * that a frame shorter than its header is refused. The third connects to a StandInObu placed in
 * range, listens for indications, reads the card file, and sees a write rejected. Idling the main
 * looper delivers the queued BLE callbacks, and tearDown clears the in-range list and destroys
 * BleManager so nothing carries into the next test.
 */
package app.ble.protocol;

import android.os.Looper;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleIndicateCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.pelrerel.wlhy.driver.bean.BaseCommandBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import android.bluetooth.BluetoothGatt;

import app.driver.module.core.command.CardInfo;
import app.driver.module.core.command.CommandParser;
import app.driver.module.core.command.ResponseParser;
import app.util.ProtoMessages;
import obudevice.StandInObu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BleSenderTest {
    /**
     * Callbacks that do nothing; the exchange test reads the OBU's replies from the indication
     * callback instead.
     */
    private static final BleSender.BleCallback NO_CALLBACK = new BleSender.BleCallback() {
        @Override
        public void onWriteSuccess(int current, int total, byte[] justWrite) {
        }

        @Override
        public void onWriteFailure(BleException exception) {
        }

        @Override
        public void onDisconnected() {
        }
    };

    @After
    public void tearDown() {
        StandInObu.IN_RANGE.clear();
        BleManager.getInstance().destroy();
    }

    @Test
    public void frameKeepsCommandFlagsAndPayload() throws Exception {
        List<byte[]> written = new ArrayList<>();
        // Overriding writeBytes records each frame rather than sending it over Bluetooth.
        BleSender sender = new BleSender(BleManager.getInstance(), new BleDevice("OBU", "00:11"), null) {
            @Override
            public void writeBytes(byte[] data) {
                written.add(data);
            }
        };
        sender.sendCommand("A7800701050084000004");

        // formatHexString gives lower-case hex, so the type and payload are compared in lower
        // case.
        ParsedFrame frame = FrameParser.parseFrame(HexUtil.formatHexString(written.get(0)));
        assertEquals("fe", frame.type);
        // The frame's command field holds the frame's total length in bytes.
        assertEquals(written.get(0).length, Integer.parseInt(frame.command, 16));
        // Sequence 30001 (hex 7531) is what sendCommand puts on an outgoing command frame.
        assertEquals(30001, Integer.parseInt(frame.sequence, 16));
        assertEquals("0000", frame.status);
        // The payload is a protobuf ManufactureRequest whose cipher formula holds the command
        // bytes unchanged.
        ProtoMessages.ManufactureRequest request = ProtoMessages.ManufactureRequest.parseFrom(HexUtil.hexStringToBytes(frame.payload));
        assertEquals("a7800701050084000004", HexUtil.formatHexString(request.getCipherFormula().toByteArray()));
        assertEquals(ProtoMessages.ServiceType.EDDT_manufatureSvr, request.getServiceType());
    }

    @Test
    public void frameShorterThanItsHeaderIsRefused() {
        try {
            // The five bytes here are fewer than the 8-byte header, so reading the header fields
            // runs past the end of the string.
            FrameParser.parseFrame("fe01000a4e");
            fail("a frame without its 8-byte header was read");
        } catch (StringIndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void readsTheCardFileFromTheObuOverBluetooth() {
        StandInObu obu = new StandInObu("OBU-1", "00:11:22:33:44:55",
                StandInObu.card0015("6501", "2301000000001234", 64, "新A12345", 1, 2), "",
                StandInObu.systemFile("C9BDB6AB00000000", 1, 80, "0102030405060708", "00"), StandInObu.vehicleFile("新A12345", 1, 2));
        // Adding the OBU to IN_RANGE lets BleManager's connect reach it in this test.
        StandInObu.IN_RANGE.add(obu);
        List<String> replies = new ArrayList<>();
        // A list serves as a mutable holder, because the anonymous callback cannot assign a local
        // variable.
        List<BleSender> sender = new ArrayList<>();
        BleManager.getInstance().connect(obu.device, new BleGattCallback() {
            @Override
            public void onStartConnect() {
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                sender.add(new BleSender(BleManager.getInstance(), bleDevice, NO_CALLBACK));
            }

            @Override
            public void onDisConnected(boolean active, BleDevice device, BluetoothGatt gatt, int status) {
            }
        });
        // After idling, the queued connect callback has run and sender holds the BleSender.
        shadowOf(Looper.getMainLooper()).idle();
        // Each indication on this characteristic is stored as lower-case hex, in arrival order.
        BleManager.getInstance().indicate(obu.device, obu.serviceUuid, "0000fec8-0000-1000-8000-00805f9b34fb", new BleIndicateCallback() {
            @Override
            public void onIndicateSuccess() {
            }

            @Override
            public void onIndicateFailure(BleException exception) {
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                replies.add(HexUtil.formatHexString(data));
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // the OBU asks for the handshake first
        assertEquals(10001, Integer.parseInt(FrameParser.parseFrame(replies.get(0)).sequence, 16));

        replies.clear();
        // A reply can arrive split over several indications, so the pieces are joined before
        // parsing.
        sender.get(0).sendCommandCode(10002);
        shadowOf(Looper.getMainLooper()).idle();
        String reply = String.join("", replies);
        List<BaseCommandBean> commands = ResponseParser.parseCommands(reply);
        // Status word 9000 marks the command as successful.
        assertEquals("9000", commands.get(0).getCode());
        CardInfo card = CommandParser.parseCardInfo(commands.get(0).getCommand());
        assertEquals("2301000000001234", card.faceCardNum);
        assertEquals("6501", card.cardPrefix);
        assertEquals(64, card.version);

        // a write without a fresh challenge is refused by the OBU, and the parser reports its status word
        replies.clear();
        sender.get(0).sendCommand(app.driver.module.core.command.CommandBuilder.build(
                java.util.Collections.singletonList("04D695000500" + "00000000"), "A3", false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("6984", ResponseParser.parseCommands(String.join("", replies)).get(0).getCode());
        // For this frame parseCommands returns null rather than an empty list, so callers have to
        // handle null.
        assertNull(ResponseParser.parseCommands("fe01000a271200000193"));
    }
}
