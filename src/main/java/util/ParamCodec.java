package util;

import java.nio.charset.StandardCharsets;

/** Encodes the aliased atom params (evid, meid, eicc, ...) before they are sent. */
public final class ParamCodec {
    private ParamCodec() {
    }

    public static String encode(String value) {
        if (value == null || value.isEmpty()) {
            return "";
        }
        return ByteEncoder.encode(value.getBytes(StandardCharsets.UTF_8));
    }
}
