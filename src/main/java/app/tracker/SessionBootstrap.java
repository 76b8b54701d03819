/*
 * Installs the session ID generator used by SessionManager. Each ID joins part of an encoded hash
 * of the configured smid with part of an encoded hash of a fresh random UUID.
 */
package app.tracker;

import android.content.Context;

import com.github.jalravia.Tracker;

import java.util.UUID;

import util.ByteEncoder;

public class SessionBootstrap {

    public static void init(Context context) {
        SessionManager.init(context, new SessionManager.SessionIdGenerator() {
            @Override
            public String generate() {
                String idHash = ByteEncoder.encode(Md5Hex.md5Hex(Tracker.INSTANCE.getConfig().getSmid().getBytes()).getBytes());
                String randomHash = ByteEncoder.encode(Md5Hex.md5Hex(UUID.randomUUID().toString().getBytes()).getBytes());
                // Each substring(8, 24) takes 16 characters, so the ID is 32 characters long and
                // both encoded strings must be at least 24 characters.
                return idHash.substring(8, 24) + randomHash.substring(8, 24);
            }
        });
    }


}
