/*
 * Keeps each text as a UTF-8 file named by its key inside the folder root, created in the
 * constructor; put overwrites, get reads back and remove deletes that same file.
 */
package app.cache;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Texts saved under a key in a folder of their own (name) under dir. */
public class DiskStore {
    private final File root;

    public DiskStore(File dir, String name) {
        this.root = new File(dir, name);
        root.mkdirs();
    }

    public File getRootDir() {
        return root;
    }

    private File file(String key) {
        // Every character outside letters, digits, dot, underscore and hyphen becomes an
        // underscore, so "a/b" and "a:b" both map to the file "a_b".
        return new File(root, key.replaceAll("[^A-Za-z0-9._-]", "_"));
    }

    public void put(String key, String value) throws IOException {
        Files.write(file(key).toPath(), value.getBytes(StandardCharsets.UTF_8));
    }

    public String get(String key) {
        try {
            File f = file(key);
            // A missing file and a failed read both come back as null.
            return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    public void remove(String key) {
        file(key).delete();
    }
}
