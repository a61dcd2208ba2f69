/*
 * InputStream over a protobuf message's serialized bytes, produced lazily on first read. A bulk
 * read with enough room encodes the message straight into the caller's array. Any other read
 * serializes the message once into a ByteArrayInputStream, which serves all later reads. Either
 * way the message field then becomes null, so from then on reads come only from the buffer or
 * report end of stream.
 */
package proto;

import com.google.protobuf.e0_2;
import com.google.protobuf.k1_2;
import com.google.protobuf.p_2;
import com.google.protobuf.r_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Logger;

import rpc.ByteSource;

/**
 * An implementation of {@link InputStream} that obtains its data from a specified message object.
 */
public final class ProtoInputStream extends InputStream implements ByteSource {

    public e0_2 message;

    public final k1_2 schema;

    public ByteArrayInputStream buffer;


    public ProtoInputStream(e0_2 message, k1_2 schema) {
        this.message = message;
        this.schema = schema;
    }

    /** {@inheritDoc} */
    @Override
    public int available() {
        if (message != null) {
            // Before the first read this reports the message's size. After it, this reports what
            // remains in the buffer, or 0 once nothing is left.
            return message.c(null);
        } else {
            return buffer != null ? buffer.available() : 0;
        }
    }

    /** {@inheritDoc} */
    @Override
    public int read() {
        if (message != null) {
            // Serializes the whole message once and drops it, so later calls read from the buffer.
            buffer = new ByteArrayInputStream(message.d());
            message = null;
        }

        return buffer != null ? buffer.read() : -1;

    }

    /** {@inheritDoc} */
    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (message != null) {
            int size = message.c(null);
            // An empty message ends the stream at once and clears both sources.
            if (size == 0) {
                message = null;
                buffer = null;
                return -1;
            } else if (len >= size) {
                Logger logger = r_2.d;
                p_2 output = new p_2(b, off, size);
                message.e(output);
                if (output.Y() != 0) {
                    throw new IllegalStateException("Did not write as much data as expected.");
                }
                message = null;
                buffer = null;
                return size;
            } else {
                // With too little room, the full encoding is buffered and then handed out in
                // pieces over later calls.
                buffer = new ByteArrayInputStream(message.d());
                message = null;
            }
        }
        return buffer != null ? buffer.read(b, off, len) : -1;
    }
}
