/*
 * Runs its work at Android background thread priority, calling the subclass's execute after
 * lowering the priority.
 */
package draft;

import android.os.Process;

public abstract class BackgroundTask implements Runnable {

    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        execute();
    }

    public abstract void execute();
}
