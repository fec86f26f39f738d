/*
 * Runs backgroundTask on one shared single-thread executor, so each runAsync call queues the task
 * behind earlier ones rather than running them in parallel.
 */
package app.config;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void runAsync() {
        Runnable task = () -> {
            backgroundTask();
        };
        executor.submit(task);
    }
    public static void backgroundTask() {
    }
}
