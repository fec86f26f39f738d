/*
 * Runs one export on its own thread: the constructor builds an ExportWorker from the size and
 * handler and stores the paths, time range and quality, and run passes them to export.
 */
package app.media;

import android.os.Handler;

public class ExportThread extends Thread {
    public String inputPath;
    public String outputPath;
    public long startTime;
    public long endTime;
    public int quality;
    public ExportWorker worker;

    public ExportThread(int width, int height, Handler handler,String inputPath, String outputPath, long startTime, long endTime, int quality) {
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.startTime = startTime;
        this.endTime = endTime;
        this.quality = quality;
        worker = new ExportWorker(width, height, handler);
    }

    @Override
    public void run() {
        super.run();
        worker.export(inputPath, outputPath, startTime, endTime, quality);
    }

    /**
     * Forwards to the worker while run may still be exporting.
     */
    public void cancel() {
        if (worker != null) {
            worker.cancel();
        }
    }
}
