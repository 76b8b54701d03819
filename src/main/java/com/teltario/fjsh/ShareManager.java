/*
 * Lazily created shared instance. The volatile field plus double-checked locking yields one
 * instance, fully built before other threads see it. ShareItem keeps only the title and URL,
 * ignoring its options argument, and getOptions returns null.
 */
package com.teltario.fjsh;

public class ShareManager {
    public volatile static ShareManager instance;

    static public ShareManager getInstance() {
        if (instance == null) {
            synchronized (ShareManager.class) {
                if (instance == null) instance = new ShareManager();
            }
        }

        return instance;
    }

    public static class ShareItem {
        public String title;
        public String url;

        public ShareItem(ShareOptions options, String title, String url) {
            this.title = title;
            this.url = url;
        }
    }

    public static class ShareOptions {
    }

    public ShareOptions getOptions() {
        return null;
    }
}
