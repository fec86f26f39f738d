package config;

/**
 * How a screen sets up its comment list; the list takes it as it is.
 */
public class AdapterConfig {
}
