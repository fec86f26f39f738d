package videocache;

/**
 * How much disk the preloaded videos may take: maxSize kilobytes; past it the oldest go first.
 */
public class DiskRestriction {

    public final long maxSizeKb;

    public DiskRestriction(long maxSizeKb) {
        this.maxSizeKb = maxSizeKb;
    }

    public long getMaxBytes() {
        return maxSizeKb * 1024L;
    }
}
