// Stand-in for VasDolly (com.tencent.vasdolly.helper): reads the channel name the packaging tool stored in the
// installed APK, in an ID-value pair of its APK Signing Block (pair id 0x881155ff, UTF-8 text). Returns null when
// the APK has none (or can't be read, e.g. no APK under Robolectric).
package com.tencent.vasdolly.helper;

import android.content.Context;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class ChannelReaderUtil {
    private static final int CHANNEL_BLOCK_ID = 0x881155ff;
    private static final Object cacheLock = new Object();
    private static String cached;
    private static boolean read;

    private ChannelReaderUtil() {
    }

    public static String getChannel(Context context) {
        synchronized (cacheLock) {
            if (!read) {
                cached = getChannelByV2(context);
                read = true;
            }
            return cached;
        }
    }

    public static String getChannelByV2(Context context) {
        try {
            String apk = context.getApplicationInfo().sourceDir;
            if (apk == null) {
                return null;
            }
            try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
                return readChannel(file);
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static String readChannel(RandomAccessFile file) throws IOException {
        long length = file.length();
        // End of central directory: signature 0x06054b50, within the last 22 + 65535 bytes.
        int tail = (int) Math.min(length, 22 + 0xffff);
        ByteBuffer end = read(file, length - tail, tail);
        int eocd = -1;
        for (int i = tail - 22; i >= 0; i--) {
            if (end.getInt(i) == 0x06054b50) {
                eocd = i;
                break;
            }
        }
        if (eocd < 0) {
            return null;
        }
        long centralDirectory = end.getInt(eocd + 16) & 0xffffffffL;
        if (centralDirectory < 32) {
            return null;
        }
        // The signing block ends just before the central directory: size (8), magic "APK Sig Block 42" (16).
        ByteBuffer footer = read(file, centralDirectory - 24, 24);
        if (footer.getLong(8) != 0x20676953204b5041L || footer.getLong(16) != 0x3234206b636f6c42L) {
            return null;
        }
        long blockSize = footer.getLong(0);
        // Block: size (8), pairs, size (8), magic (16); the pairs start blockSize bytes before the directory.
        long pairsStart = centralDirectory - blockSize;
        if (blockSize <= 24 || blockSize > centralDirectory - 8) {
            return null;
        }
        ByteBuffer pairs = read(file, pairsStart, (int) (blockSize - 24));
        while (pairs.remaining() >= 12) {
            long pairLength = pairs.getLong();
            if (pairLength < 4 || pairLength > pairs.remaining()) {
                return null;
            }
            int id = pairs.getInt();
            int valueLength = (int) pairLength - 4;
            if (id == CHANNEL_BLOCK_ID) {
                byte[] value = new byte[valueLength];
                pairs.get(value);
                return new String(value, StandardCharsets.UTF_8);
            }
            pairs.position(pairs.position() + valueLength);
        }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
