/*
 * Holds cache sizes for Glide, in bytes.
 */
package cn.solrinix.zhiyue;

import config.BaseModelConfig;

//Glide设置内存以及磁盘缓存的配置类
public class GlideModelConfig extends BaseModelConfig {
    //设置内存以及磁盘缓存的大小
    public int diskCacheSize = 1024 * 1024 * 100;
    /**
     * Casts before dividing, so a 256 MB heap gives 32 MB.
     */
    public int memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 8;
}
