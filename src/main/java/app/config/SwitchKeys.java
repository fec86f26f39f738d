/*
 * Holds string key constants for switching the domain, xbrid and debug environment; the domain and
 * xbrid switches also have a remote-key variant.
 */
package app.config;

/**
 * description : 域名切换相关常量
 */
public class SwitchKeys {

    public static String switchDomainKey = "switch_domain";
    public static String switchDomainRemoteKey = "switch_domain_remote";
    public static String domainKey = "domain";
    public static String switchXbridKey = "switch_xbrid";
    public static String switchXbridRemoteKey = "switch_xbrid_remote";
    public static String switchEnvDebugKey = "switch_env_debug";
}
