/*
 * Describes one upload job and turns it into a key string through toKey, for TaskKeys. Files are
 * held as segments, which are lists of file paths. Every constructor stamps the creation time, and
 * merge overlays the non-empty fields of another task.
 */
package app.upload;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ayncio.TaskKeys;

import java.util.ArrayList;
import java.util.List;

public class UploadTask implements TaskKeys.Key {
    public String source;
    public String owner;
    public String kind;
    public String scope;
    public String tag;
    /**
     * Each inner list is one segment. In the key, segments are separated by "|" and the files
     * inside a segment by ",".
     */
    public List<List<String>> segments;

    public String extra;

    public long timestamp;
    public String suffix;

    public UploadTask(String source, String owner, String kind, String scope,
                      String tag, String extra, List<List<String>> segments) {
        super();
        this.source = source;
        this.owner = owner;
        this.kind = kind;
        this.scope = scope;
        this.tag = tag;
        this.segments = segments;
        this.extra = extra;
        // The creation time becomes part of the key, so two otherwise equal tasks created in
        // different milliseconds get different keys.
        this.timestamp = System.currentTimeMillis();
    }

    public UploadTask(String source, String owner, String kind, String scope, String tag, String extra, List<List<String>> segments, String suffix) {
        super();
        this.source = source;
        this.owner = owner;
        this.kind = kind;
        this.scope = scope;
        this.tag = tag;
        this.segments = segments;
        this.extra = extra;
        this.timestamp = System.currentTimeMillis();
        this.suffix = suffix;
    }

    public UploadTask(String source, String owner, String kind, String scope, String tag, List<String> files, String extra) {
        this(source, owner, kind, scope, tag, extra, new ArrayList<List<String>>());
        // The list is added as given, even when it is null or empty.
        segments.add(files);
    }

    public UploadTask(String source, String owner, String kind, String scope, String tag, String file, String extra) {
        this(source, owner, kind, scope, tag, extra, new ArrayList<List<String>>());
        List<String> files = new ArrayList<>();
        files.add(file);
        segments.add(files);
    }

    /**
     * Unlike the list constructor without a suffix, a null or empty file list leaves segments
     * empty.
     */
    public UploadTask(String source, String owner, String kind, String scope, String tag, List<String> files, String extra, String suffix) {
        this(source, owner, kind, scope, tag, extra, new ArrayList<List<String>>(), suffix);
        if (files != null && files.size() > 0) {
            segments.add(files);
        }
    }

    /**
     * For [[a, b], [c]]: a sets path to "a" and clears head, b appends ",b", and c appends "|c",
     * giving "a,b|c". Empty segments add nothing, so [[], [c]] gives "c".
     */
    private String joinSegments() {
        String path = "";
        boolean head = true;

        for (List<String> seg : segments) {
            boolean first = true;
            for (String s : seg) {
                if (first) {
                    if (head) {
                        path = s;
                    } else {
                        path += "|" + s;
                    }
                } else {
                    path += "," + s;
                }

                // Both flags are cleared only after a file is written, so an empty first segment
                // does not count as the head.
                first = head = false;
            }
        }

        return path;
    }

    @Override
    public String toKey() {
        // String concatenation writes null fields as "null", so a task built without a suffix ends
        // its key with "_null".
        return source + "_" + kind + "_" + owner + "_" + scope + "_" + joinSegments() + "_" + timestamp + "_" + tag + "_" + extra + "_" + suffix;
    }

    /**
     * Each field of task that is non-empty replaces the matching field here, and empty fields keep
     * the current values.
     */
    public void merge(UploadTask task) {
        if (StringUtils.isNotEmpty(task.source)) {
            source = task.source;
        }

        if (StringUtils.isNotEmpty(task.owner)) {
            owner = task.owner;
        }

        if (StringUtils.isNotEmpty(task.kind)) {
            kind = task.kind;
        }

        if (StringUtils.isNotEmpty(task.scope)) {
            scope = task.scope;
        }

        if (StringUtils.isNotEmpty(task.tag)) {
            tag = task.tag;
        }

        // The timestamp is copied whenever it is positive, so the merged key takes the other
        // task's time.
        if (task.timestamp > 0) {
            timestamp = task.timestamp;
        }

        // Segments are replaced only when the other task's joined path is non-empty. The list is
        // then shared by reference, not copied.
        if (StringUtils.isNotEmpty(task.joinSegments())) {
            segments = task.segments;
        }

        if (StringUtils.isNotEmpty(task.extra)) {
            extra = task.extra;
        }

        if (StringUtils.isNotEmpty(task.suffix)) {
            suffix = task.suffix;
        }
    }

    public String getOwner() {
        return owner;
    }

    public String getKind() {
        return kind;
    }

    public String getSource() {
        return source;
    }
}
