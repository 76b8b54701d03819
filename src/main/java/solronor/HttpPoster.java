/*
 * Sends one byte array as an HTTP POST and returns the whole response body; any status other than
 * 200, and any I/O error, is thrown to the caller.
 */
package solronor;

import util.ConnectionUtils;

import app.connection.ConnectionTimeouts;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpPoster {

    public static byte[] post(String urlStr, byte[] data) throws Exception {
        HttpURLConnection conn = null;
        OutputStream output = null;
        InputStream input = null;
        try {
            URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "close");
            // Timeout values are in seconds and converted to milliseconds, e.g. 5 becomes 5000.
            conn.setReadTimeout(ConnectionTimeouts.httpBackReadTimeout.getValue() * 1000);
            conn.setConnectTimeout(ConnectionTimeouts.httpBackConnTimeout.getValue() * 1000);
            conn.setInstanceFollowRedirects(true);
            conn.setUseCaches(false);
            conn.setDoOutput(true);
            output = conn.getOutputStream();
            output.write(data);
            output.flush();
            int rspCode = conn.getResponseCode();
            // Only exactly 200 is accepted; any other code, including other 2xx codes, throws.
            if (rspCode != 200) {
                throw new IllegalStateException("rspCode: " + rspCode);
            }
            input = conn.getInputStream();
            ByteArrayOutputStream baos = new ByteArrayOutputStream(256);
            byte[] buffer = new byte[128];
            // Reads in 128-byte chunks until end of stream; an empty body yields an empty array.
            while (true) {
                int len = input.read(buffer);
                if (len != -1) {
                    baos.write(buffer, 0, len);
                } else {
                    return baos.toByteArray();
                }
            }
        } finally {
            // Runs on success and on every exception, so the connection and both streams are
            // released either way.
            if (conn != null) {
                conn.disconnect();
            }
            ConnectionUtils.closeQuietly(input);
            ConnectionUtils.closeQuietly(output);
        }
    }
}
