package uiconfig;

/** Stand-in for the carrier one-tap sign-in SDK (sign-in: a plain stand-in; no carrier answers here). The sign-in page's look (portrait or landscape). */
public class AuthUIConfig {
}
