/*
 * Finds the launch, channel and ad codes for the installed APK. load first looks in the APK
 * Signing Block for the id-value entry with a fixed id and reads it as UTF-8 text. Only if that
 * text is missing or empty does it take the first zip entry name starting with "META-INF/channel_"
 * and use the rest of the name. Both paths split on ';', and when no ChannelInfo comes out, the
 * default codes are returned. readSignatureBlock chains the SignatureUtils lookups to reach the
 * block, and parseSigningBlock walks its length-prefixed id-value pairs.
 */
package meta;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import util.LogConfig;
import util.Pair2;
import util.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import logging.Logger2;

import tech.fenmeria.atom.utils.SignatureUtils;

public class ChannelInfo {

    // 启动码
    public String launchCode;
    // 渠道码
    public String channelCode;
    // 广告码
    public String adCode;

    /**
     * These defaults are returned whenever no channel data is parsed.
     */
    public ChannelInfo() {
        this.launchCode = "3000000000000000";
        this.channelCode = "GF10000";
        this.adCode = "GF10000";
    }

    /**
     * Values are stored as given, including null; isValid rejects null or empty codes.
     */
    public ChannelInfo(String launchCode, String channelCode, String adCode) {
        this.launchCode = launchCode;
        this.channelCode = channelCode;
        this.adCode = adCode;
    }

    @Override
    public String toString() {
        return "ChannelInfo{" +
                "lc='" + launchCode + '\'' +
                ", cc='" + channelCode + '\'' +
                ", adCode='" + adCode + '\'' +
                '}';
    }

    /**
     * Validates the <code>ChannelInfo</code>
     *
     * @param channelInfo - a <code>ChannelInfo</code> object
     */
    public static void validate(ChannelInfo channelInfo) {
        // DEBUG检查
        if (!LogConfig.isDebug())
            return;
        // Only debug builds get here, so an invalid channel throws out of load in debug, while
        // release builds return it unchecked.
        Logger2.debug("ChannelInfo", String.format("正在检查的渠道信息 info: %s", channelInfo == null ? "null" : channelInfo.toString()));
        if (!isValid(channelInfo)) {
            throw new IllegalArgumentException("Invalid ChannelInfo, check your META-INFO from apk");
        }
    }

    public static Map<Integer, ByteBuffer> parseSigningBlock(ByteBuffer apkSigningBlock)
            throws SignatureUtils.SignatureNotFoundException {
        SignatureUtils.checkBuffer(apkSigningBlock);

        // Drops the block's first 8 and last 24 bytes and keeps the run of entries. Each entry is
        // an 8-byte length, then a 4-byte id and len-4 value bytes; the length counts the id but
        // not itself.
        ByteBuffer pairs = SignatureUtils.slice(apkSigningBlock, 8, apkSigningBlock.capacity() - 24);
        int entryCount = 0;
        Map<Integer, ByteBuffer> idValues = new LinkedHashMap<>();
        while (pairs.hasRemaining()) {
            entryCount++;
            if (pairs.remaining() < 8) {
                throw new SignatureUtils.SignatureNotFoundException(
                        "Insufficient data to read size of APK Signing Block entry #" + entryCount);
            }
            long lenLong = pairs.getLong();
            // A length must cover at least the 4-byte id and fit in an int before the cast below.
            if ((lenLong < 4) || (lenLong > 2147483647L)) {
                throw new SignatureUtils.SignatureNotFoundException(
                        "APK Signing Block entry #" + entryCount + " size out of range: " + lenLong);
            }
            int len = (int) lenLong;
            // The next position is taken before reading the id: with the length in bytes 0–7 and
            // len 12, the id is bytes 8–11, the value is bytes 12–19 and the next entry starts at
            // 20, wherever readBuffer leaves the position.
            int nextEntryPos = pairs.position() + len;
            if (len > pairs.remaining()) {
                throw new SignatureUtils.SignatureNotFoundException("APK Signing Block entry #" + entryCount + " size out of range: " + len + ", available: " + pairs.remaining());
            }

            int id = pairs.getInt();
            // A repeated id overwrites the earlier value but keeps its first place in the
            // LinkedHashMap.
            idValues.put(id, SignatureUtils.readBuffer(pairs, len - 4));
            if (id == 1896449818) {
                Logger2.log("find V2 signature block Id : 1896449818");
            }
            ((Buffer) pairs).position(nextEntryPos);
        }
        // An empty run of entries throws, the same as a missing block.
        if (!idValues.isEmpty()) {
            return idValues;
        }
        throw new SignatureUtils.SignatureNotFoundException("not have Id-Value Pair in APK Signing Block entry #" + entryCount);
    }

    public static Map<Integer, ByteBuffer> readIdValueMap(File apk) {
        Map<Integer, ByteBuffer> IdValueMap = null;
        if (null != apk && apk.exists() && apk.isFile()) {
            try {
                ByteBuffer apkSigningBlock = readSignatureBlock(apk);
                IdValueMap = parseSigningBlock(apkSigningBlock);
            } catch (Exception e) {
                // Any read or parse error ends in a null map, so callers cannot tell a missing
                // block from a broken file.
                e.printStackTrace();
            }
        }
        return IdValueMap;
    }

    public static ByteBuffer readSignatureBlock(File apk) throws Exception {
        if (null != apk && apk.exists() && apk.isFile()) {
            RandomAccessFile inputStream = null;
            try {
                inputStream = new RandomAccessFile(apk, "r");
                Pair2<ByteBuffer, Long> eocdAndOffsetInFile = SignatureUtils.findEndOfCentralDirectory(inputStream);
                ByteBuffer eocd = eocdAndOffsetInFile.first();
                long eocdOffset = eocdAndOffsetInFile.second();
                if (ZipUtils.isZip64(inputStream, eocdOffset)) {
                    throw new SignatureUtils.SignatureNotFoundException("ZIP64 APK not supported");
                }
                long cdStartOffset = SignatureUtils.getCentralDirectoryOffset(eocd, eocdOffset);
                Pair2<?, ?> apkSigningBlockAndOffsetInFile = SignatureUtils.findSigningBlock(inputStream, cdStartOffset);
                return (ByteBuffer) apkSigningBlockAndOffsetInFile.first();
            } finally {
                if (null != inputStream) {
                    inputStream.close();
                }
            }

        } else {
            return null;
        }

    }

    public static ByteBuffer getByteBufferValueById(File apk, int id) {
        if (null != apk && apk.exists() && apk.isFile()) {
            Map<Integer, ByteBuffer> IdValueMap = readIdValueMap(apk);
            Logger2.log("getByteBufferValueById , destApk " + apk.getAbsolutePath() + " IdValueMap = " + IdValueMap);
            if (null != IdValueMap) {
                return IdValueMap.get(id);
            }

        }
        return null;
    }

    public static byte[] getByteValueById(File apk, int id) {
        if (null != apk && apk.exists() && apk.isFile()) {
            ByteBuffer byteBufferValue = getByteBufferValueById(apk, id);
            Logger2.log("getByteValueById , id = " + id + " , value = " + byteBufferValue);
            if (null != byteBufferValue) {
                byte[] value = byteBufferValue.array();
                // array() needs a heap buffer; the copy runs from arrayOffset+position to
                // arrayOffset+limit, so only this entry's bytes come back, not the whole backing
                // array of the block.
                value = Arrays.copyOfRange(value, byteBufferValue.arrayOffset() + byteBufferValue.position(), byteBufferValue.arrayOffset() + byteBufferValue.limit());
                return value;
            }

        }
        return null;
    }

    public static String getStringValueById(File apk, int id) {
        if (null != apk && apk.exists() && apk.isFile()) {
            try {
                byte[] byteValueById = getByteValueById(apk, id);
                if (null != byteValueById && byteValueById.length > 0) {
                    // An empty value returns null like a missing one, which load treats as absent.
                    return new String(byteValueById, "UTF-8");
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Each failed check breaks to the single return, so all three codes must be non-empty for
     * true.
     */
    public static boolean isValid(ChannelInfo channelInfo) {
        boolean valid = false;
        do {
            if (channelInfo == null)
                break;
            if (TextUtils.isEmpty(channelInfo.launchCode))
                break;
            if (TextUtils.isEmpty(channelInfo.channelCode))
                break;
            if (TextUtils.isEmpty(channelInfo.adCode))
                break;

            valid = true;
        } while (false);
        return valid;
    }


    public static ChannelInfo load(Context context) {
        ChannelInfo channelInfo = null;

        ApplicationInfo applicationInfo = context.getApplicationInfo();
        if (applicationInfo != null) {
            String apkDir = applicationInfo.sourceDir;
            Logger2.debug("ChannelInfo", String.format("从apk获取版本信息  dir:%s", apkDir));

            // 签名块中存放渠道信息的 ID
            final int id = -2012129793;
            // A non-empty string commits load to this path: if parse yields null, the zip entries
            // are not tried and the defaults are returned.
            String v2SignatureBlockString = readStringFromApk(apkDir, id);
            if (!TextUtils.isEmpty(v2SignatureBlockString)) {
                channelInfo = parse(v2SignatureBlockString);
                if (null != channelInfo) {
                    validate(channelInfo);
                    return channelInfo;
                }
            } else {
                // With one prefix the array has one slot; if no entry matches, entries[0] is null,
                // and parseEntryName passes it to parse as empty text, which gives null and the
                // defaults.
                String[] entries = findZipEntries(apkDir, new String[]{"META-INF/channel_"});
                if (entries != null && entries.length > 0) {
                    channelInfo = parseEntryName(entries[0]);
                    if (channelInfo != null) {
                        validate(channelInfo);
                        return channelInfo;
                    }
                }
            }
        }
        channelInfo = new ChannelInfo();
        return channelInfo;
    }

    public static ChannelInfo parse(String item) {
        ChannelInfo channelInfo = null;
        do {
            if (item == null)
                item = "";

            // Fields are ad;channel;launch: "A1;C2;L3;x" gives adCode A1, channelCode C2 and
            // launchCode L3, and extra fields are ignored. split drops trailing empty fields, so
            // "A1;C2;" has only two fields and gives null.
            String[] values = item.split(";");

            if (values.length < 3) {
                break;
            }

            channelInfo = new ChannelInfo(values[2], values[1], values[0]);

        } while (false);

        return channelInfo;
    }

    public static ChannelInfo parseEntryName(String entry) {
        // 去掉 "META-INF/channel_" 前缀
        if (!TextUtils.isEmpty(entry))
            entry = entry.substring(17);
        // Removing 17 chars, the length of "META-INF/channel_", turns "META-INF/channel_A1;C2;L3"
        // into "A1;C2;L3".
        return parse(entry);
    }

    public static String[] findZipEntries(String apk, String[] targetPrefixes) {
        ZipFile zipFile = null;

        try {
            zipFile = new ZipFile(apk);

            // There is one slot per prefix, and the scan stops early once every slot is filled.
            String[] prefixMatchedEntries = new String[targetPrefixes.length];

            int prefixMatchedCounter = 0;
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                final ZipEntry enrtyNext = entries.nextElement();
                if (null == enrtyNext) continue;

                String enrtyNextName = enrtyNext.getName();

                for (int i = 0; i < targetPrefixes.length; ++i) {
                    // The isEmpty test keeps the first match for each prefix, and the break stops
                    // one name from filling two slots.
                    if (TextUtils.isEmpty(prefixMatchedEntries[i]) && enrtyNextName.startsWith(targetPrefixes[i])) {
                        prefixMatchedEntries[i] = enrtyNextName;
                        ++prefixMatchedCounter;
                        break;
                    }
                }

                if (prefixMatchedCounter == targetPrefixes.length) break;
            }

            return prefixMatchedEntries;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // Reached only after an exception, since the try block otherwise returns.
        return null;
    }

    public static String readStringFromApk(String apk, int blockId) {
        // An empty path returns null before any file access, and load treats that as no
        // signing-block data.
        if (TextUtils.isEmpty(apk))
            return null;
        File apkFile = new File(apk);
        return getStringValueById(apkFile, blockId);
    }


}
