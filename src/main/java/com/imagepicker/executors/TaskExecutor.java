package com.imagepicker.executors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the media scans off the main thread, one after another. */
public class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
