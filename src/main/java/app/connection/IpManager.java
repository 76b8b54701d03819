/*
 * Caches the connection address list, stored as host:port entries, both in a private preferences
 * file and in memory. updateHosts stores a non-empty list, getHosts reads it back through
 * HostCache, and clearHosts wipes both copies. Once a non-empty list is in memory, reads return it
 * without touching the file.
 */
package app.connection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.wellara.facade.InKeConnFacade;

import logging.Logger2;

import java.util.ArrayList;
import java.util.List;

import address.HostAddress;

public class IpManager {
    /**
     * Built when the class loads, using the facade's context, so that context must already exist.
     */
    public static final HostCache hostCache = new HostCache(InKeConnFacade.getContext(), "Connection");

    public static void clearHosts() {
        hostCache.clear();
    }

    public static void updateHosts(List<HostAddress> addresses) {
        // A null or empty list never clears stored hosts; clearHosts does that.
        if (addresses == null || addresses.size() < 1)
            return;
        Logger2.i("IpManager", "更新 host: " + addresses.toString());
        hostCache.saveHosts(addresses);
    }

    public static List<HostAddress> getHosts() {
        List<HostAddress> list = hostCache.loadHosts();
        // Only logs; the caller still gets null or an empty list and must handle it.
        if (list == null || list.size() < 1) {
            Logger2.warn("IpManager", "用户链接地址为空，重新请求地址");
        }
        return list;
    }

    /**
     * hosts is guarded by synchronized(this); preferences access and parsing run outside the lock.
     */
    public static class HostCache {
        public final SharedPreferences prefs;
        public String cacheKey;
        public List<HostAddress> hosts;

        public HostCache(Context context, String cacheKey) {
            prefs = context.getSharedPreferences("connection", Context.MODE_PRIVATE);
            this.cacheKey = cacheKey;
        }

        @SuppressLint("ApplySharedPref")
        public void clear() {
            // Clears the whole "connection" file, not only cacheKey.
            prefs.edit().clear().commit();
            synchronized (this) {
                this.hosts = null;
            }
        }

        // 存储格式为 "host:port;host:port;"
        public List<HostAddress> loadHosts() {
            synchronized (this) {
                if (this.hosts != null) {
                    return this.hosts;
                }
            }
            // Example: "h1:80;bad;" yields h1:80 and skips "bad", which lacks exactly one colon;
            // an entry such as "h2:x" makes parseInt throw NumberFormatException out of this
            // method. Returns null when nothing parses.
            List<HostAddress> ls = null;
            String stringValue = prefs.getString(cacheKey, "");
            String[] strings = stringValue.split(";");
            for (String str : strings) {
                if (TextUtils.isEmpty(str))
                    continue;
                String[] info = str.split(":");
                if (info.length != 2)
                    continue;
                if (ls == null)
                    ls = new ArrayList<>();
                int port = Integer.parseInt(info[1]);
                ls.add(new HostAddress(info[0], port));
            }
            synchronized (this) {
                // Empty results are not cached, so the next call rereads the file.
                if (ls != null && ls.size() > 0) {
                    this.hosts = ls;
                }
            }
            return ls;
        }

        public void saveHosts(List<HostAddress> addresses) {
            StringBuilder stringBuilder = new StringBuilder();
            for (HostAddress address : addresses) {
                // loadHosts can parse this back only if HostAddress.toString() yields host:port.
                stringBuilder.append(address.toString());
                stringBuilder.append(";");
            }
            String stringValue = stringBuilder.toString();
            String oldValue = prefs.getString(cacheKey, "");
            // An unchanged string returns before the in-memory list is replaced.
            if (oldValue.equals(stringValue))
                return;
            prefs.edit().putString(cacheKey, stringValue).apply();
            synchronized (this) {
                this.hosts = addresses;
            }
        }
    }
}
