/*
 * Serialises a visual sample entry box: getBox writes the header, then a fixed 78-byte body built
 * from the fields, then the child boxes, and getSize must report the same total. Width, height,
 * resolutions, frame count, compressor name and depth are set through setters before writing.
 */
package app.mp4;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

import org.mp4parser.tools.IsoTypeWriter;
import org.mp4parser.tools.Utf8;

public final class VisualSampleEntry extends VersionedBox {
    public long[] preDefined = new long[3];
    /**
     * Written as 16.16 fixed point, so the default 72 becomes 72 × 65536 = 4718592.
     */
    public double horizResolution = 72;
    public double vertResolution = 72;
    public int frameCount = 1;
    /**
     * Must fit in 31 UTF-8 bytes, the space the fixed 78-byte body leaves for it.
     */
    public String compressorName = "";
    public int depth = 24;
    public int width;
    public int height;

    public VisualSampleEntry(String type) {
        super(type);
    }

    /**
     * @see VisualSampleEntry#setDepth
     */
    public int getDepth() {
        return depth;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public double getHorizResolution() {
        return horizResolution;
    }

    public double getVertResolution() {
        return vertResolution;
    }

    public String getCompressorName() {
        return compressorName;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHorizResolution(double horizResolution) {
        this.horizResolution = horizResolution;
    }

    public void setVertResolution(double vertResolution) {
        this.vertResolution = vertResolution;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void getBox(WritableByteChannel writableByteChannel) throws IOException {
        writableByteChannel.write(getHeader());
        // The buffer starts zeroed, so skipping to position 6 leaves six zero bytes before the
        // version.
        ByteBuffer byteBuffer = ByteBuffer.allocate(78);
        ((Buffer) byteBuffer).position(6);
        IsoTypeWriter.writeUInt16(byteBuffer, version);
        IsoTypeWriter.writeUInt16(byteBuffer, 0); // pre-defined
        IsoTypeWriter.writeUInt16(byteBuffer, 0); // reserved
        IsoTypeWriter.writeUInt32(byteBuffer, preDefined[0]);
        IsoTypeWriter.writeUInt32(byteBuffer, preDefined[1]);
        IsoTypeWriter.writeUInt32(byteBuffer, preDefined[2]);
        IsoTypeWriter.writeUInt16(byteBuffer, getWidth());
        IsoTypeWriter.writeUInt16(byteBuffer, getHeight());
        IsoTypeWriter.writeFixedPoint1616(byteBuffer, getHorizResolution());
        IsoTypeWriter.writeFixedPoint1616(byteBuffer, getVertResolution());
        IsoTypeWriter.writeUInt32(byteBuffer, 0L); // reserved
        IsoTypeWriter.writeUInt16(byteBuffer, getFrameCount());
        // Offsets so far: 6 + 2 + 2 + 2 + 12 + 4 + 8 + 4 + 2 = 42; this length byte makes 43, and
        // the name plus zero padding fills 31 more up to 74.
        IsoTypeWriter.writeUInt8(byteBuffer, Utf8.utf8StringLengthInBytes(getCompressorName())); // pascal string
        byteBuffer.put(Utf8.convert(getCompressorName())); // compressorname
        for (int i = Utf8.utf8StringLengthInBytes(getCompressorName()); i < 31; i++) {
            byteBuffer.put((byte) 0);
        }
        IsoTypeWriter.writeUInt16(byteBuffer, getDepth());
        IsoTypeWriter.writeUInt16(byteBuffer, 65535); //pre-defined
        ((Buffer) byteBuffer).rewind();
        // The rewind sends all 78 bytes, since the position had reached the end.
        writableByteChannel.write(byteBuffer);
        writeContainer(writableByteChannel);
    }

    @Override
    public long getSize() {
        // Example: with no children and largeBox false, 78 + 0 + 8 = 86 bytes. The header grows to
        // 16 bytes when largeBox is set or the total would reach 2^32, which no longer fits a
        // 32-bit size field.
        long size = 78 + getContainerSize();
        return size + ((!largeBox && 8 + size < 4294967296L) ? 8 : 16);
    }
}
