// Stand-in for the zenbedex device-id SDK (device fingerprinting, not served): random-access reads of a binary
// file.
package cn.zenbedex.android.core.layout.field;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface ByteSource {
    int readInt(ByteBuffer buffer, long offset) throws IOException;

    long readLong(ByteBuffer buffer, long offset) throws IOException;
}
