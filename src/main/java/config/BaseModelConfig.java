package config;

/**
 * The base of the image loader's cache settings (cn.solrinix.zhiyue.GlideModelConfig gives the memory
 * and disk cache sizes).
 */
public class BaseModelConfig {
}
