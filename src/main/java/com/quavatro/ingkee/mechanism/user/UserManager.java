package com.quavatro.ingkee.mechanism.user;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import app.atom.AtomManager2;
import logging.Logger2;

/**
 * The signed-in user as the rest of the app asks for it: uid, session and login state come from
 * LoginManager (which keeps the login result on disk through {@link Cache}), the device id and
 * session key from the atom parameters.
 */
public class UserManager {

    public static final UserManager instance = new UserManager();

    public static UserManager getInstance() {
        return instance;
    }

    public static UserManager instance() {
        return instance;
    }

    public static UserManager ins() {
        return instance;
    }

    public static UserManager get() {
        return instance;
    }

    public static UserManager getCurrent() {
        return instance;
    }

    public static UserManager current() {
        return instance;
    }

    public int getUid() {
        return LoginManager.INSTANCE.getUid();
    }

    public int uid() {
        return getUid();
    }

    public int currentUid() {
        return getUid();
    }

    public int getUserId() {
        return getUid();
    }

    public int userId() {
        return getUid();
    }

    public int currentUser() {
        return getUid();
    }

    public boolean isLogin() {
        return LoginManager.INSTANCE.isLoggedIn();
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    /** The atom device id (set from the config's ikToken). */
    public String getDeviceId() {
        String id = AtomManager2.getInstance().getInfo().getDeviceId();
        return id == null ? "" : id;
    }

    /** The atom session key (the config's sessionKey, kept as the model's afid). */
    public String getSessionKey() {
        String key = AtomManager2.getInstance().getInfo().getAfid();
        return key == null ? "" : key;
    }

    public String getLoginSessionId() {
        return LoginManager.INSTANCE.getSession();
    }

    /**
     * One serialized object kept in the file at {@link #getPath()}, read once and then held in
     * memory. Callers synchronize around it.
     */
    public abstract static class Cache<T extends Serializable> {
        private T value;
        private boolean loaded;

        public abstract String getPath();

        @SuppressWarnings("unchecked")
        public synchronized T load() {
            if (!loaded) {
                loaded = true;
                File file = new File(getPath());
                if (file.exists()) {
                    try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                        value = (T) in.readObject();
                    } catch (Exception e) {
                        Logger2.error("UserManager.Cache", "load " + file + ": " + e);
                        value = null;
                    }
                }
            }
            return value;
        }

        public synchronized void save(T model) {
            value = model;
            loaded = true;
            File file = new File(getPath());
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                out.writeObject(model);
            } catch (Exception e) {
                Logger2.error("UserManager.Cache", "save " + file + ": " + e);
            }
        }

        public synchronized void clear() {
            value = null;
            loaded = true;
            new File(getPath()).delete();
        }
    }
}
