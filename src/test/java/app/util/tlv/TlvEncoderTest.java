package app.util.tlv;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

public class TlvEncoderTest {

    @Test
    public void wrapsTaggedItemsUnderTag80WithTheirTotalLength() {
        // first tag 81 (heavy) or 01, then 02, 03...; each item is tag + length + data
        assertEquals("80" + "07" + "81020A0B" + "02010C",
                TlvEncoder.encodeWrapped(Arrays.asList("0A0B", "0C"), true));
        assertEquals("0101FF", TlvEncoder.encodeItems(Collections.singletonList("FF"), false));
    }

    @Test
    public void longBodiesUseTheLongLengthForms() {
        assertEquals("7F", TlvEncoder.encodeLength(127));
        // 0x80 alone would be the indefinite length, so 128 already takes the long form
        assertEquals("8180", TlvEncoder.encodeLength(128));
        assertEquals("81C8", TlvEncoder.encodeLength(200));
        assertEquals("820100", TlvEncoder.encodeLength(256));
        assertEquals("82012C", TlvEncoder.encodeLength(300));
        assertEquals("10", TlvEncoder.formatTwoDigits(10));
    }
}
