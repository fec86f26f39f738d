package task;

/**
 * One file download: what the caller tagged it with, where it comes from and where it goes.
 */
public class DownloadTask {

    private final Object tag;
    private final String url;
    private final String path;

    public DownloadTask(Object tag, String url, String path) {
        this.tag = tag;
        this.url = url;
        this.path = path;
    }

    public Object getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }
}
