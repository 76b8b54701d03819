package init;

import android.app.Application;

/**
 * The post-init hook AppInitializer installs in the main process. Nothing in the tree says what
 * it sets up, so install only keeps the application it was given.
 */
public final class AppInit {
    public static volatile Application application;

    private AppInit() {
    }

    public static void install(Application app) {
        application = app;
    }
}
