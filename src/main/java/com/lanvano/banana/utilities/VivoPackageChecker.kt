/*
 * Reports vivo channel-package diagnostics as analytics events, and does so only when the SDK type
 * name is ZEBRA_VIVO. One path reads a channel string from the manifest metadata. The other works
 * on an IO coroutine: it compares the stored vasdolly channel with a fresh read and parses the
 * installed APK itself. That parse follows the ZIP end record to the central directory, then finds
 * the APK signing block just before it, lists the IDs of its pairs, extracts the channel pair and
 * hashes the whole file. The result, or the stack trace of any failure, is sent from the main
 * thread as one event.
 */
package com.lanvano.banana.utilities

import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.Keep
import androidx.lifecycle.lifecycleScope
import com.lanvano.generalloanlib.infrastructure.YqdBuildConfig
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.tencent.vasdolly.helper.ChannelReaderUtil
import java.io.File
import java.io.FileInputStream
import java.io.RandomAccessFile
import java.security.MessageDigest
import kotlin.text.Charsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object VivoPackageChecker {

    /**
     * 检查 vivo APK 渠道包问题。
     */
    @JvmStatic
    fun reportManifestChannel(context: Context) {
        // Every other SDK type returns here, before any package lookup or event.
        if (YqdBuildConfig.sdkTypeName != "ZEBRA_VIVO") return
        val packageInfo = context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        )
        // Falls back to an empty string when the app has no metadata bundle or the key is absent,
        // so the tag is always set.
        val manifestChannel = packageInfo.metaData?.getString("com.almerix.channel") ?: ""
        ThirdPartEventUtils.reportMonitorWithAction("manifest_channel") {
            it.setTag("manifest_channel", manifestChannel)
        }
    }

    /**
     * Gathers the stored and rechecked channel names plus the APK layout, then tracks them as a
     * single event.
     */
    @JvmStatic
    fun reportVasdollyPackageInfo(context: YqdCommonActivity) {
        if (YqdBuildConfig.sdkTypeName != "ZEBRA_VIVO") return
        // Reading and hashing the whole APK is file I/O, so the work runs on IO inside the
        // activity's lifecycle scope, which cancels it when the activity is destroyed.
        context.lifecycleScope.launch(Dispatchers.IO) {
            var params: EventParams
            try {
                // "NULL_PTR" marks a null channel, so it can be told apart from the empty strings
                // used on failure.
                val channelNameRaw = context.userGlobal.vasdollyChannelName ?: "NULL_PTR"
                // Reads the channel again from the installed APK's V2 signing block, for
                // comparison with the stored value.
                val channelNameRecheck = ChannelReaderUtil.getChannelByV2(context) ?: "NULL_PTR"
                val apkZipInfo = parseApkZipInfo(File(context.applicationInfo.sourceDir))
                params = EventParams(
                    channelNameRaw, channelNameRecheck,
                    apkZipInfo, ""
                )
            } catch (e: Exception) {
                // Any exception from the reads or the parse replaces every field: empty channels,
                // no ZIP info, and the stack trace as errorMessage.
                params = EventParams(
                    "", "", null, e.stackTraceToString()
                )
            }
            // The event is tracked on the main thread; only the gathered params cross back from
            // IO.
            withContext(Dispatchers.Main) {
                ThirdPartEventUtils.trackObjectEventWithContext(
                    context,
                    "zebra_uv_vivo_pkg_info",
                    params,
                    null
                )
            }
        }
    }

    @Keep
    private data class EventParams(
        val vasdollyChannelNameRaw: String,
        val vasdollyChannelNameRecheck: String,
        val zipInfo: ApkZipInfo?,
        val errorMessage: String,
    )

    /**
     * A byte span of the file as start offset and length, built from an exclusive IntRange by
     * toDataRange.
     */
    @Keep
    private data class DataRange(
        val offset: Int,
        val len: Int,
    )

    /**
     * Layout summary of the APK: its size, its MD5, four byte regions, the signing-block pair IDs
     * in file order, and the decoded channel pair, which stays "" when no such pair exists.
     */
    @Keep
    private data class ApkZipInfo(
        val fileSize: Int,
        val md5: String,
        val fileEntriesRange: DataRange,
        val signingBlockRange: DataRange,
        val centralDirectoryRange: DataRange,
        val eocdRange: DataRange,
        val signingBlockIds: List<String>,
        val channel: String?,
    )

    /**
     * Order matters here. The end record gives the central directory's offset and size, and the
     * signing block is found by reading backwards from that offset. A missing signing-block magic
     * throws.
     */
    private fun parseApkZipInfo(apkFile: File): ApkZipInfo {
        val raf = RandomAccessFile(apkFile, "r")
        val eocdRange: IntRange
        /**
         * Reads the last 22 bytes, the fixed size of an end record with no trailing comment;
         * eocdRange covers exactly those bytes.
         */
        val eocd = Eocd.parseEocd(readBytesFrom(raf, (raf.length() - 22).toInt(), 22))
            .also { eocdRange = (raf.length() - 22).toInt() until raf.length().toInt() }

        val centralDirectoryRange: IntRange =
            eocd.cdOffset until eocd.cdOffset + eocd.cdSize
        /**
         * The entry whose local header lies furthest into the file ends the file-data region. For
         * example, a header at 1000 with a 10-byte name, no extra field and 500 compressed bytes
         * gives 0 until 1540, because a local header has 30 fixed bytes. maxBy throws if there are
         * no entries.
         */
        val fileEntriesRange = parseCentralDirectory(readBytesFrom(raf, eocd.cdOffset, eocd.cdSize))
            .maxBy { it.relativeOffsetOfLocalHeader }
            .run {
                0 until relativeOffsetOfLocalHeader + 30 + fileNameLength + extraFieldLength + compressedSize
            }

        /**
         * The signing block ends with a 16-byte magic directly before the central directory, and
         * its 8-byte size comes just before that magic.
         */
        val signingBlockMagic =
            String(readBytesFrom(raf, eocd.cdOffset - 16, 16), Charsets.UTF_8)
        if (signingBlockMagic != "APK Sig Block 42") throw IllegalStateException("APK Sig Block 42 not found")
        val signingBlockSize = readUnsignedLong(readBytesFrom(raf, eocd.cdOffset - 16 - 8, 8), 0)

        /**
         * Subtracting the size from the directory offset lands on the first ID-value pair, so the
         * loop starts reading pairs there.
         */
        val blockStartAt = eocd.cdOffset - signingBlockSize
        val signingBlockRange: IntRange = blockStartAt.toInt() until eocd.cdOffset
        var signingBlockParsedAt = blockStartAt
        var channel: String? = ""
        val allSigningBlockId = mutableListOf<String>()
        while (true) {
            raf.seek(signingBlockParsedAt)
            // Each pair starts with an 8-byte length that covers the 4-byte ID and the value.
            // After the last pair the cursor reaches the trailing size field, whose value equals
            // signingBlockSize, and so the loop ends.
            val dataLen = readUnsignedLongFromFile(raf).toInt()
            if (dataLen >= signingBlockSize) {
                break
            }
            val id = readUnsignedIntFromFile(raf)
            // IDs are recorded as eight lowercase hex digits, in file order.
            val idHex = String.format("%08x", id)
            allSigningBlockId.add(idHex)
            // 渠道信息所在的签名块 ID
            if (id == 0x8811_55FF.toInt()) {
                // The cursor sits just past the ID, so the value's dataLen - 4 bytes are read as
                // UTF-8; a later pair with the same ID would overwrite it.
                channel = String(readBytes(raf, dataLen - 4), Charsets.UTF_8)
            }
            // Skips the length field and the pair body; for example, dataLen 12 moves the cursor
            // 20 bytes to the next pair.
            signingBlockParsedAt += 8 + dataLen
        }

        val md5 = MessageDigest.getInstance("MD5")
        /**
         * Streams the file in 8 KB chunks so the whole APK is never held in memory.
         */
        FileInputStream(apkFile).use {
            val buffer = ByteArray(8192)
            var read: Int
            while (it.read(buffer).also { read = it } != -1) {
                md5.update(buffer, 0, read)
            }
        }
        /**
         * Each digest byte becomes two lowercase hex digits, giving 32 characters in total.
         */
        val md5Hex = md5.digest().joinToString("") { String.format("%02x", it) }

        return ApkZipInfo(
            apkFile.length().toInt(),
            md5Hex,
            fileEntriesRange.toDataRange(),
            signingBlockRange.toDataRange(),
            centralDirectoryRange.toDataRange(),
            eocdRange.toDataRange(),
            allSigningBlockId,
            channel,
        )
    }

    /**
     * Fields of a central directory file header, in on-disk order; the extra field and the comment
     * are decoded as UTF-8 text.
     */
    private data class FileHeader(
        val versionMadeBy: Int,
        val versionNeeded: Int,
        val generalPurposeBitFlag: Int,
        val compressionMethod: Int,
        val lastModFileTime: Int,
        val lastModFileDate: Int,
        val crc32: Int,
        val compressedSize: Int,
        val uncompressedSize: Int,
        val fileNameLength: Int,
        val extraFieldLength: Int,
        val fileCommentLength: Int,
        val diskNumberStart: Int,
        val internalFileAttributes: Int,
        val externalFileAttributes: Int,
        val relativeOffsetOfLocalHeader: Int,
        val fileName: String,
        val extraField: String,
        val fileComment: String,
    )

    private data class Eocd(
        val diskNumber: Int,
        val cdDiskNumber: Int,
        val cdRecordNumber: Int,
        val cdTotalRecordNumber: Int,
        val cdSize: Int,
        val cdOffset: Int,
        val commentLength: Int,
        val comment: String
    ) {
        companion object {
            fun parseEocd(bytes: ByteArray): Eocd {
                // Rejects any input that does not start with the four-byte
                // end-of-central-directory signature.
                if (bytes[0] != 0x50.toByte() ||
                    bytes[1] != 0x4B.toByte() ||
                    bytes[2] != 0x05.toByte() ||
                    bytes[3] != 0x06.toByte()
                ) {
                    throw IllegalArgumentException()
                }
                // Fields are little-endian at fixed offsets, with the directory size at 12 and its
                // offset at 16. The comment is whatever follows byte 22, which is always empty for
                // the 22-byte array passed by parseApkZipInfo.
                return Eocd(
                    diskNumber = readUnsignedShort(bytes, 4),
                    cdDiskNumber = readUnsignedShort(bytes, 6),
                    cdRecordNumber = readUnsignedShort(bytes, 8),
                    cdTotalRecordNumber = readUnsignedShort(bytes, 10),
                    cdSize = readUnsignedInt(bytes, 12),
                    cdOffset = readUnsignedInt(bytes, 16),
                    commentLength = readUnsignedShort(bytes, 20),
                    comment = String(bytes, 22, bytes.size - 22, Charsets.UTF_8)
                )
            }
        }
    }

    /**
     * Parses one central directory header starting at index at; its 46-byte fixed part is followed
     * by the name, the extra field and the comment.
     */
    private fun parseFileHeader(bytes: ByteArray, at: Int): FileHeader {
        if (bytes[at] != 0x50.toByte() ||
            bytes[at.inc()] != 0x4B.toByte() ||
            bytes[at + 2] != 0x01.toByte() ||
            bytes[at + 3] != 0x02.toByte()
        ) {
            throw IllegalArgumentException()
        }
        val fileNameLen = readUnsignedShort(bytes, at + 28)
        val extraFieldLen = readUnsignedShort(bytes, at + 30)
        val fileCommentLen = readUnsignedShort(bytes, at + 32)
        // offset is advanced inside the argument list. Kotlin evaluates arguments in written
        // order, so the name, extra field and comment are read back to back.
        var offset = at + 46
        return FileHeader(
            versionMadeBy = readUnsignedShort(bytes, at + 4),
            versionNeeded = readUnsignedShort(bytes, at + 6),
            generalPurposeBitFlag = readUnsignedShort(bytes, at + 8),
            compressionMethod = readUnsignedShort(bytes, at + 10),
            lastModFileTime = readUnsignedShort(bytes, at + 12),
            lastModFileDate = readUnsignedShort(bytes, at + 14),
            crc32 = readUnsignedInt(bytes, at + 16),
            compressedSize = readUnsignedInt(bytes, at + 20),
            uncompressedSize = readUnsignedInt(bytes, at + 24),
            fileNameLength = fileNameLen,
            extraFieldLength = extraFieldLen,
            fileCommentLength = fileCommentLen,
            diskNumberStart = readUnsignedShort(bytes, at + 34),
            internalFileAttributes = readUnsignedShort(bytes, at + 36),
            externalFileAttributes = readUnsignedInt(bytes, at + 38),
            relativeOffsetOfLocalHeader = readUnsignedInt(bytes, at + 42),
            fileName = String(bytes, offset, fileNameLen, Charsets.UTF_8)
                .also { offset += fileNameLen },
            extraField = String(bytes, offset, extraFieldLen, Charsets.UTF_8)
                .also { offset += extraFieldLen },
            fileComment = String(bytes, offset, fileCommentLen, Charsets.UTF_8),
        )
    }

    private fun parseCentralDirectory(bytes: ByteArray): List<FileHeader> {
        val result = mutableListOf<FileHeader>()
        var offset = 0
        // Headers are packed end to end; a 20-byte name, a 4-byte extra field and no comment
        // advance offset by 70. Bytes without a header signature throw.
        while (offset < bytes.size) {
            val header = parseFileHeader(bytes, offset)
            result.add(header)
            offset += header.run { 46 + fileNameLength + extraFieldLength + fileCommentLength }
        }
        return result
    }

    /**
     * Reads at the file's current position and advances it.
     */
    private fun readBytes(raf: RandomAccessFile, len: Int): ByteArray {
        val bytes = ByteArray(len)
        raf.read(bytes)
        return bytes
    }

    /**
     * Seeks first, so the result does not depend on earlier reads.
     */
    private fun readBytesFrom(raf: RandomAccessFile, from: Int, len: Int): ByteArray {
        val bytes = ByteArray(len)
        raf.seek(from.toLong())
        raf.read(bytes)
        return bytes
    }

    private fun readUnsignedShortFromFile(raf: RandomAccessFile): Int {
        val bytes = ByteArray(2)
        raf.read(bytes)
        return readUnsignedShort(bytes, 0)
    }

    private fun readUnsignedShortFrom(raf: RandomAccessFile, from: Int): Int {
        // A negative from skips the seek and reads at the current position; the int and long
        // variants behave the same way.
        if (from >= 0) {
            raf.seek(from.toLong())
        }
        val bytes = ByteArray(2)
        raf.read(bytes)
        return readUnsignedShort(bytes, 0)
    }

    /**
     * Little-endian: the bytes 0x34, 0x12 give 0x1234.
     */
    private fun readUnsignedShort(bytes: ByteArray, from: Int): Int {
        if (bytes.size < from + 2) {
            throw IllegalArgumentException()
        }
        return (0 until 2).fold(0) { acc, i ->
            acc or ((0xFF and bytes[from + i].toInt()) shl (i * 8))
        }
    }

    private fun readUnsignedIntFromFile(raf: RandomAccessFile): Int {
        val bytes = ByteArray(4)
        raf.read(bytes)
        return readUnsignedInt(bytes, 0)
    }

    private fun readUnsignedIntFrom(raf: RandomAccessFile, from: Int): Int {
        if (from >= 0) {
            raf.seek(from.toLong())
        }
        val bytes = ByteArray(4)
        raf.read(bytes)
        return readUnsignedInt(bytes, 0)
    }

    /**
     * Packs four little-endian bytes into an Int, so a value with the top bit set comes out
     * negative.
     */
    private fun readUnsignedInt(bytes: ByteArray, from: Int): Int {
        if (bytes.size < from + 4) {
            throw IllegalArgumentException()
        }
        return (0 until 4).fold(0) { acc, i ->
            acc or ((0xFF and bytes[from + i].toInt()) shl (i * 8))
        }
    }

    private fun readUnsignedLongFromFile(raf: RandomAccessFile): Long {
        val bytes = ByteArray(8)
        raf.read(bytes)
        return readUnsignedLong(bytes, 0)
    }

    private fun readUnsignedLongFrom(raf: RandomAccessFile, from: Int): Long {
        if (from >= 0) {
            raf.seek(from.toLong())
        }
        val bytes = ByteArray(8)
        raf.read(bytes)
        return readUnsignedLong(bytes, 0)
    }

    /**
     * Each byte is masked to 0..255 before shifting, so sign extension from a negative byte cannot
     * set higher bits.
     */
    private fun readUnsignedLong(bytes: ByteArray, from: Int): Long {
        if (bytes.size < from + 8) {
            throw IllegalArgumentException()
        }
        return (0 until 8).fold(0L) { acc, i ->
            acc or ((0xFF.toLong() and bytes[from + i].toLong()) shl (i * 8))
        }
    }

    /**
     * An IntRange includes its last value, so 100 until 122 has last 121 and gives DataRange(100,
     * 22).
     */
    private fun IntRange.toDataRange(): DataRange {
        val offset = this.first
        val len = this.last.inc() - offset
        return DataRange(offset, len)
    }

    /**
     * Each byte becomes two lowercase hex digits and a space; for example, 0x0A, 0xFF gives "0a ff
     * ".
     */
    private fun toHexString(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (i in bytes.indices) {
            sb.append(String.format("%02x ", bytes[i]))
        }
        return sb.toString()
    }

}
