/*
 * Reads lines of bytes from an InputStream through a fixed-size buffer and decodes each line with
 * the single charset the constructor accepts. readLine first searches the unread part of the
 * buffer for '\n'. If none is found, it copies what is left into a growing byte stream and keeps
 * refilling the buffer until a newline arrives. A trailing '\r' is removed from each line. Both
 * readLine and close lock on the stream, and close marks the reader closed by nulling the buffer.
 */
package io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class LineReader implements Closeable {
    public final InputStream stream;
    public final Charset charset;
    public byte[] buf;
    public int pos;
    public int end;

    public LineReader(InputStream in, Charset charset) {
        this(in, 8192, charset);
    }

    public LineReader(InputStream in, int capacity, Charset charset) {
        if (in == null || charset == null) {
            throw new NullPointerException();
        } else if (capacity < 0) {
            // A capacity of 0 passes this check but leaves an empty buffer.
            throw new IllegalArgumentException("capacity <= 0");
        } else if (!charset.equals(AppCharsets.SUPPORTED)) {
            throw new IllegalArgumentException("Unsupported encoding");
        } else {
            this.stream = in;
            this.charset = charset;
            this.buf = new byte[capacity];
        }
    }

    /**
     * The buffer is overwritten from index 0, so pos and end always index the current chunk; end
     * of stream throws EOFException instead of returning.
     */
    public final void fillBuffer() throws IOException {
        int result = stream.read(buf, 0, buf.length);
        if (result == -1) {
            throw new EOFException();
        }
        pos = 0;
        end = result;
    }

    public void close() throws IOException {
        synchronized (stream) {
            // Nulling buf makes a second close do nothing and makes readLine report the reader as
            // closed.
            if (buf != null) {
                buf = null;
                stream.close();
            }
        }
    }

    /**
     * end is -1 only after a refill inside the line-continuation loop hit end of stream.
     */
    public boolean atEof() {
        return end == -1;
    }

    public String readLine() throws IOException {
        synchronized (stream) {
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }
            // With nothing left to read, an exhausted stream surfaces here as EOFException.
            if (pos >= end) {
                fillBuffer();
            }
            for (int i = pos; i != end; i++) {
                if (buf[i] == '\n') {
                    String res;
                    int p = pos;
                    int lineEnd = i;
                    // "\r\n" is treated as one terminator; e.g. buffer bytes "ab\r\ncd" return
                    // "ab" and leave pos at 4.
                    if (i != pos && buf[i - 1] == '\r') {
                        lineEnd = i - 1;
                    }
                    res = new String(buf, p, lineEnd - p, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            /*
             * No terminating \n found in original buffer
             * so we will use intermediate object.
             */
            ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
                // Dropping one trailing '\r' also covers a "\r\n" split across two refills, where
                // the '\r' ends the copied bytes and the '\n' opens the next chunk.
                @Override
                public String toString() {
                    int length = count > 0 && buf[count - 1] == '\r' ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Charset is validated in constructor
                    }
                }
            };
            // Each pass copies the unread bytes before refilling, because fillBuffer overwrites
            // the buffer from index 0.
            for (; ; ) {
                out.write(buf, pos, end - pos);
                // Setting end to -1 first leaves atEof true if the refill throws EOFException, and
                // the bytes already collected for this line are then lost.
                end = -1;
                fillBuffer();
                for (int i = pos; i != end; i++) {
                    if (buf[i] == '\n') {
                        // When '\n' is the first byte of the new chunk, nothing more is copied.
                        if (i != pos) {
                            out.write(buf, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }
}
