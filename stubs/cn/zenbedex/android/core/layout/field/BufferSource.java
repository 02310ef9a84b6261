// Stand-in for the zenbedex device-id SDK (device fingerprinting, not served): the layout of a binary table its
// field readers read (header and the fields read).
package cn.zenbedex.android.core.layout.field;

public final class BufferSource {
    private BufferSource() {
    }

    /** Table geometry: byte order, main and alternate table bases and entry sizes. */
    public static class Header {
        public boolean bigEndian;
        public long base;
        public long stride;
        public long altBase;
        public long altStride;
    }

    public static class IntFieldBase {
        protected int value1;
    }

    public static class BufferSourceBase {
        protected int value1;
        protected long value2;
        protected long value3;
        protected long value4;
    }
}
