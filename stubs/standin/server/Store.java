/*
 * Part of the stand-in for the app's HTTP servers (see StandInServer): its in-memory state, seeded from users.json
 * (system property standin.users, the classpath resource standin/server/users.json, or
 * stubs/standin/server/users.json under the working directory).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

final class Store {

    static final class User {
        int uid;
        String nick = "";
        int gender; // 1 male, 0 female
        String birth = "";
        String city = "";
        String portrait = "";
        String phone = "";
        String description = "";
        String job = "";
        String height = "";
        String incoming = "";
        List<String> hobby = new ArrayList<>();
        List<String> selectRule = new ArrayList<>(); // the partner-preference tags
        /** The profile edit page's other picker fields (marital, weight, date, ...), by key. */
        Map<String, String> profileExtra = new java.util.LinkedHashMap<>();
        List<String> photos = new ArrayList<>();
        String voiceUrl = "";
        int voiceDuration;
        long coins;
        int status; // 1 = banned
        boolean infoComplete = true;
        long registerTime = System.currentTimeMillis() / 1000;
        long lastActive = System.currentTimeMillis() / 1000;
        /** The last activity before the current sign-in (0: none to reward; see the user-return check). */
        long activeBeforeLogin;
        int authentication;
        String authPhoto = ""; // the real-person verification photo submitted
        int realName; // real-name (ID) certification: 1 once certified (done by Alipay/WeChat, which can't be had here)
        boolean realNameRequired; // the operator requires real-name certification of this account before it pays (large top-ups)
        boolean securityTask; // the operator gave this account the security task, not yet done (home's security popup)
        int freeTimes = 3; // free message quota of a male sender
        Map<String, Integer> switches = new ConcurrentHashMap<>();
        Map<Integer, String> aliases = new ConcurrentHashMap<>();
        Set<Integer> blacklist = new LinkedHashSet<>();
        int videoPrice = 0;

        int age() {
            try {
                int y = Integer.parseInt(birth.substring(0, 4));
                return Calendar.getInstance().get(Calendar.YEAR) - y;
            } catch (RuntimeException e) {
                return 0;
            }
        }
    }

    static final class Moment {
        long id;
        int uid;
        String content = "";
        List<String> images = new ArrayList<>();
        String video = "";
        String videoCover = "";
        long time;
        final Set<Integer> likes = new LinkedHashSet<>();
        boolean deleted;
    }

    static final class Msg {
        long id;
        int from;
        int to;
        int type; // 1 text, 2 image, 3 voice, 4 gift
        String content = "";
        JsonObject extra = new JsonObject();
        long time;
        boolean read;
        boolean paid;
    }

    static final class Order {
        String orderId;
        int uid;
        int productId;
        long gold;
        int money; // cents
        String payType;
        int status; // 0 unpaid (a stand-in never takes money)
        long time;
    }

    final String base;
    volatile String imAddress;
    final Map<Integer, User> users = new ConcurrentHashMap<>();
    final Map<String, Integer> phoneToUid = new ConcurrentHashMap<>();
    final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** uid -> the uids it follows, in order of following. */
    final Map<Integer, Set<Integer>> follows = new ConcurrentHashMap<>();
    /** uid -> new fans since last reset. */
    final Map<Integer, Integer> newFans = new ConcurrentHashMap<>();
    /** owner -> (visitor -> last visit time), most recent last. */
    final Map<Integer, LinkedHashMap<Integer, Long>> visitors = new ConcurrentHashMap<>();
    final List<Moment> moments = new ArrayList<>();
    final List<Msg> messages = new ArrayList<>();
    /** uid -> peers whose conversation is stuck on top. */
    final Map<Integer, Set<Integer>> sticky = new ConcurrentHashMap<>();
    /** uid -> peers whose conversation the user deleted (hidden until a new message). */
    final Map<Integer, Map<Integer, Long>> deletedSessions = new ConcurrentHashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, String> fileTypes = new ConcurrentHashMap<>();
    final Map<String, Order> orders = new ConcurrentHashMap<>();
    /** moment-like and follow notices: uid -> list of {type, from, post_id, time} */
    final Map<Integer, List<JsonObject>> notices = new ConcurrentHashMap<>();
    /** Accounts whose cancellation is under way (the cooling-off period: signing in offers reactivation). */
    final Set<Integer> unregistering = ConcurrentHashMap.newKeySet();
    final AtomicInteger nextUid = new AtomicInteger(20001);
    final AtomicLong nextId = new AtomicLong(1000);

    Store(String base) {
        this.base = base;
        seed();
    }

    Map<String, String> domains() {
        Map<String, String> m = new LinkedHashMap<>();
        for (String k : new String[]{"App", "Upload", "Pay", "H5", "Kefu", "Serviceik", "ImageScale", "Maidian", "kaiming_apm"}) {
            m.put(k, base);
        }
        return m;
    }

    private void seed() {
        String text = readUsers();
        JsonArray arr = JsonParser.parseString(text).getAsJsonArray();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (JsonElement e : arr) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.uid = o.get("uid").getAsInt();
            u.nick = o.get("nick").getAsString();
            u.gender = o.get("gender").getAsInt();
            u.birth = (year - o.get("age").getAsInt()) + "-06-15";
            u.city = o.get("city").getAsString();
            u.phone = o.has("phone") ? o.get("phone").getAsString() : "";
            u.description = o.has("description") ? o.get("description").getAsString() : "";
            u.portrait = o.has("portrait") ? o.get("portrait").getAsString() : base + "/files/portrait/" + u.uid + ".png";
            u.photos.add(u.portrait);
            u.lastActive -= 300L * (users.size() % 4) * (users.size() % 3); // some online (< 10 min), some not
            users.put(u.uid, u);
            if (!u.phone.isEmpty()) phoneToUid.put(u.phone, u.uid);
        }
    }

    private static String readUsers() {
        try {
            String p = System.getProperty("standin.users");
            if (p != null) return new String(Files.readAllBytes(new File(p).toPath()), StandardCharsets.UTF_8);
            InputStream in = Store.class.getResourceAsStream("/standin/server/users.json");
            if (in != null) {
                try (InputStream i = in) {
                    return new String(i.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            File f = new File("stubs/standin/server/users.json");
            if (!f.exists()) f = new File("/work/main/stubs/standin/server/users.json");
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server: users.json not found", e);
        }
    }

    User user(int uid) {
        User u = users.get(uid);
        if (u == null) throw new IllegalArgumentException("no user " + uid);
        return u;
    }

    synchronized User register(String phone) {
        User u = new User();
        u.uid = nextUid.getAndIncrement();
        u.phone = phone;
        u.nick = "用户" + u.uid;
        u.gender = -1;
        u.infoComplete = false;
        u.portrait = "";
        users.put(u.uid, u);
        phoneToUid.put(phone, u.uid);
        return u;
    }

    Set<Integer> followings(int uid) {
        return follows.computeIfAbsent(uid, k -> java.util.Collections.synchronizedSet(new LinkedHashSet<>()));
    }

    List<Integer> fans(int uid) {
        List<Integer> out = new ArrayList<>();
        for (Map.Entry<Integer, Set<Integer>> e : follows.entrySet()) {
            if (e.getValue().contains(uid)) out.add(e.getKey());
        }
        return out;
    }

    boolean isFollowing(int a, int b) {
        Set<Integer> s = follows.get(a);
        return s != null && s.contains(b);
    }

    /** 0 none, 1 I follow, 2 follows me, 3 mutual (the relation values the beans read). */
    int relation(int me, int peer) {
        boolean a = isFollowing(me, peer), b = isFollowing(peer, me);
        return a && b ? 3 : a ? 1 : b ? 2 : 0;
    }

    void notice(int to, JsonObject n) {
        notices.computeIfAbsent(to, k -> java.util.Collections.synchronizedList(new ArrayList<>())).add(n);
    }

    long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A user as the shared UserModel/UserInfo bean reads it (com.quavatro.ingkee.entity.UserModel). */
    JsonObject userJson(User u, int viewer) {
        JsonObject o = Json.obj(
                "id", u.uid, "uid", u.uid, "nick", u.nick, "description", u.description, "portrait", u.portrait,
                "gender", u.gender, "birth", u.birth, "age", u.age(), "hometown", u.city, "location", u.city,
                "city", u.city, "role", 0, "timbre", 0, "authentication", u.authentication, "official", 0,
                "alias", viewer > 0 && users.containsKey(viewer) ? users.get(viewer).aliases.getOrDefault(u.uid, "") : "",
                "headframe_url", "", "headframe_dyurl", "", "third_platform", "", "authenticationPhoto", "",
                "hasGreet", 0, "registerTime", u.registerTime, "isAdUser", false, "isBan", u.status == 1,
                "videoUrl", "", "videoCoverUrl", "", "realNameStatus", u.realName, "real_name_status", u.realName,
                "job", u.job, "incoming", u.incoming, "height", u.height, "select_rule", u.selectRule,
                "hobby", u.hobby, "photos", u.photos, "online", 1, "is_online", 1,
                "relation", viewer > 0 ? relation(viewer, u.uid) : 0);
        for (Map.Entry<String, String> e : u.profileExtra.entrySet()) o.addProperty(e.getKey(), e.getValue());
        return o;
    }
}
