package io;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset LineReader reads (the cache journals are ASCII). */
public class AppCharsets {
    public static final Charset SUPPORTED = StandardCharsets.US_ASCII;
}
