/*
 * Fields that sendFrame packs, big-endian, into each frame header.
 */
package app.ble.protocol;

public class FrameHeader {
    public int frameLength;
    public int commandId;
    public int flags;
}
