/*
 * Reads one 4-byte int from an indexed record into the inherited value1, using the byte order the
 * header specifies.
 */
package cn.zenbedex.android.core.layout.field;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class IntFieldReader extends BufferSource.IntFieldBase {
    public IntFieldReader(ByteSource source, BufferSource.Header header, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // The record slot is altBase + index * altStride and the int sits 28 bytes into it; for
        // example, index 2 with stride 64 reads at altBase + 156.
        value1 = source.readInt(buffer, header.altBase + index * header.altStride + 28L);
    }
}
