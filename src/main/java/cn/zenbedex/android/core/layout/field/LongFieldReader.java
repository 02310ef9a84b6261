/*
 * Reads four fields from one fixed-stride record, using the header's byte order: an int at offset
 * 0 and longs at offsets 8, 16 and 40, stored in value1 to value4.
 */
package cn.zenbedex.android.core.layout.field;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class LongFieldReader extends BufferSource.BufferSourceBase {
    public LongFieldReader(ByteSource source, BufferSource.Header header, long index) throws IOException {
        // The buffer is sized for the widest field, a long, and the int read shares it.
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // index is a long, so the product is taken in long arithmetic; for example, index 3 with
        // stride 48 starts at base + 144.
        long offset = header.base + index * header.stride;
        value1 = source.readInt(buffer, offset);
        value2 = source.readLong(buffer, 8L + offset);
        value3 = source.readLong(buffer, 16L + offset);
        value4 = source.readLong(buffer, offset + 40L);
    }
}
