/*
 * Static file helpers that read whole files, a file's head or cleaned-up text, lines of a
 * per-process file, and key/value pairs. They also write a string to a file and open its read
 * permission. Charset names, path formats and cleanup patterns all come from the private decode.
 * The one shared state is pidFileLines, which getPidFileLines fills lazily and clearPidFileLines
 * drops. readKeyValues relies on TextHelper.split and TextHelper.isBlank for parsing.
 */
package cn.zenbedex.android.core.util;

import android.os.Build;
import android.system.Os;
import android.system.OsConstants;

import cn.zenbedex.android.common.io.IoUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FileUtils {
    /**
     * Null until getPidFileLines first runs, and null again after clearPidFileLines; it holds a
     * CopyOnWriteArrayList once built.
     */
    private static List pidFileLines;

    /**
     * Empties the list before dropping the reference, so a caller still holding a list returned
     * earlier also sees it empty.
     */
    public static void clearPidFileLines() {
        List list = pidFileLines;
        if (list != null) {
            list.clear();
            pidFileLines = null;
        }
    }

    /**
     * Reads the whole file in 4 KB chunks; on any Exception, such as a missing file, it returns
     * the bytes gathered so far (empty if the open failed) instead of throwing.
     */
    public static byte[] readBytes(String str) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(str);
            byte[] bArr = new byte[4096];
            while (true) {
                int read = fileInputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(bArr, 0, read);
            }
        } catch (Exception unused) {
            IoUtils.close(fileInputStream);
            IoUtils.close(byteArrayOutputStream);
            return byteArrayOutputStream.toByteArray();
        } catch (Throwable th) {
            IoUtils.close(fileInputStream);
            IoUtils.close(byteArrayOutputStream);
            throw th;
        }
        // Closing a ByteArrayOutputStream has no effect on its buffer, so toByteArray still
        // returns the data after close.
        IoUtils.close(fileInputStream);
        IoUtils.close(byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Returns the text of a single read of up to 1024 bytes, so a short read can yield less;
     * returns null if the file is absent or unreadable, is empty, or if any Exception occurs.
     */
    public static String readHead(File file) {
        FileInputStream fileInputStream = null;
        try {
            if (!file.exists() || !file.canRead()) {
                return null;
            }
            fileInputStream = new FileInputStream(file);
            byte[] bArr = new byte[1024];
            int read = fileInputStream.read(bArr);
            // Closed right after the single read; the finally block closes it again, which
            // FileInputStream tolerates.
            fileInputStream.close();
            if (read == -1) {
                return null;
            }
            // An unsupported decoded charset name throws UnsupportedEncodingException, which the
            // catch turns into null.
            return new String(bArr, 0, read, decode("3a2e3d643a", 21));
        } catch (Exception unused) {
            return null;
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException unused) {
                }
            }
        }
    }

    /**
     * Reads the whole file as text and strips two decoded patterns; it returns "" for an empty
     * file, and null for an absent or unreadable file or any failure while reading or converting.
     */
    public static String readText(String str) {
        File file = new File(str);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        FileInputStream fileInputStream = null;
        if (!file.exists() || !file.canRead()) {
            return null;
        }
        try {
            fileInputStream = new FileInputStream(file);
            byte[] bArr = new byte[1024];
            while (true) {
                int read = fileInputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(bArr, 0, read);
            }
            byte[] bytes = byteArrayOutputStream.toByteArray();
            if (bytes == null || bytes.length == 0) {
                return "";
            }
            // replaceAll treats both decoded arguments as regular expressions, not literal text,
            // and runs them in order, so the second one works on the first one's output.
            return new String(bytes, decode("3a7b68316f", 64))
                    .replaceAll(decode("1324", 44), "")
                    .replaceAll(decode("6f", 26), "");
        } catch (Exception unused) {
            return null;
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException unused) {
                }
            }
            try {
                byteArrayOutputStream.close();
            } catch (IOException unused) {
            }
        }
    }

    // Turns a hex string into bytes and undoes the chained XOR encoding.
    private static String decode(String str, int i) {
        try {
            int i2;
            byte b;
            // Each pair of lowercase hex digits becomes one byte, so a 10-character input gives 5
            // bytes and an odd trailing digit is ignored.
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (i2 = 0; i2 < length; i2++) {
                int i3 = i2 * 2;
                bArr[i2] = (byte) (("0123456789abcdef".indexOf(charArray[i3]) << 4) | "0123456789abcdef".indexOf(charArray[i3 + 1]));
            }
            // The first byte is unmasked with 79 alone; each later output byte is previous output
            // ^ input ^ (i ^ 58). With made-up input bytes 0x10, 0x20 and i = 58 the key is 0,
            // giving 0x5F then 0x7F.
            byte b2 = (byte) (i ^ 58);
            b = (byte) (bArr[0] ^ 79);
            bArr[0] = b;
            for (i2 = 1; i2 < length; i2++) {
                b = (byte) (b ^ bArr[i2] ^ b2);
                bArr[i2] = b;
            }
            return new String(bArr, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Builds the cache once: it formats a path with the current process id and reads at most 10240
     * lines, then returns the same list on later calls until clearPidFileLines runs. On any
     * Throwable the list keeps whatever was read, possibly nothing, and stays cached, so a failed
     * read is not retried.
     */
    public static List getPidFileLines() {
        List list = pidFileLines;
        if (list == null) {
            pidFileLines = new CopyOnWriteArrayList();
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new FileReader(String.format(Locale.US, decode("601548574606400b0108465b49", 112), new Object[]{Integer.valueOf(android.os.Process.myPid())})));
                int i = 0;
                while (true) {
                    String readLine = bufferedReader.readLine();
                    // readLine runs before the count check, so once 10240 lines are stored the
                    // next line is read but dropped.
                    if (readLine == null || i >= 10240) {
                        break;
                    }
                    pidFileLines.add(readLine);
                    i++;
                }
            } catch (Throwable th) {
                // keep the lines read so far
            } finally {
                IoUtils.close(bufferedReader);
            }
            // Re-reads the field so that the newly built list is returned instead of the null
            // local.
            list = pidFileLines;
        }
        return list;
    }

    /**
     * Scans a text file line by line and collects values for the requested keys; a null path, null
     * keys or a nonexistent file give an empty map, and a read error keeps the entries parsed so
     * far.
     */
    public static Map readKeyValues(String path, List keys, String separator) {
        Map hashMap = new HashMap();
        if (path == null || keys == null || !new File(path).exists()) {
            return hashMap;
        }
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(path), decode("3a11025b05", 42)));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                // With a separator, the trimmed first piece is the key, kept only if requested and
                // followed by a value; "cpu : 4" split on ":" gives cpu mapped to 4. Later lines
                // overwrite earlier values for the same key.
                if (!TextHelper.isBlank(separator)) {
                    List parts = TextHelper.split(readLine, separator);
                    if (!parts.isEmpty()) {
                        String key = ((String) parts.get(0)).trim();
                        if (key.length() != 0 && keys.contains(key) && parts.size() > 1) {
                            hashMap.put(key, ((String) parts.get(1)).trim());
                        }
                    }
                } else {
                    // Without a separator, any line containing a key as a substring is stored
                    // whole under that key, and one line can match several keys.
                    for (String key : (List<String>) keys) {
                        if (readLine.contains(key)) {
                            hashMap.put(key, readLine);
                        }
                    }
                }
            }
            bufferedReader.close();
        } catch (Exception unused) {
            // return the entries parsed so far
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException unused) {
                }
            }
        }
        return hashMap;
    }

    /**
     * Creates the file if needed, writes the string in a decoded charset, then makes the file
     * readable by everyone; it returns true only when all of these steps finish without an
     * exception.
     */
    public static boolean writeFile(File file, String str) {
        FileOutputStream fileOutputStream = null;
        try {
            File file2 = new File(file.toString());
            if (!file2.exists()) {
                file2.createNewFile();
            }
            // Checked after creation, so a file that is read-only or could not be created returns
            // false before any stream opens.
            if (!file.canWrite()) {
                return false;
            }
            fileOutputStream = new FileOutputStream(file);
            // The stream is already open here, so a null string still truncates an existing file
            // to zero length and then returns false.
            if (str == null) {
                return false;
            }
            fileOutputStream.write(str.getBytes(decode("3a1d0e5709", 38)));
            // setReadable(true, false) grants read to all users; if it reports failure, chmod sets
            // mode 0444 (read for owner, group and others), which also clears the write bits.
            if (VersionChecker.isAtLeast(Build.VERSION_CODES.GINGERBREAD)) {
                if (!file.setReadable(true, false)) {
                    Os.chmod(file.getAbsolutePath(), OsConstants.S_IRUSR | OsConstants.S_IRGRP | OsConstants.S_IROTH);
                }
            } else {
                // Below GINGERBREAD, a method with a decoded name and (boolean, boolean)
                // parameters is looked up and called by reflection; any lookup or invoke error
                // yields false.
                Class cls = file.getClass();
                String methodName = decode("3c5e596e7f4c4d4d4b4641", 114);
                Class[] paramTypes = new Class[2];
                paramTypes[0] = Boolean.TYPE;
                paramTypes[1] = Boolean.TYPE;
                cls.getMethod(methodName, paramTypes).invoke(file, Boolean.TRUE, Boolean.FALSE);
            }
            return true;
        } catch (Exception unused) {
            return false;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException unused) {
                }
            }
        }
    }
}
