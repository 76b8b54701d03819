/*
 * Runs background work, such as fetch-task queries and uploads, on one shared cached thread pool.
 */
package logupload;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskRunner {

    public static final Executor executor = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

}
