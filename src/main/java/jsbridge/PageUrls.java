/*
 * Builds page URLs by appending fixed relative paths to WebPageHost.getBaseUrl(). The base is read
 * on every call, so a changed base takes effect at once; it must end with a separator, because
 * none is added.
 */
package jsbridge;

public class PageUrls {
    // 微页面路径
    public static String getDatePageUrl() {
        return WebPageHost.getBaseUrl() + "atlats/simple/date/index.html";
    }

    public static String getCardPageUrl() {
        return WebPageHost.getBaseUrl() + "atlats/pages/card/index.html";
    }

    public static String getSearchPageUrl() {
        return WebPageHost.getBaseUrl() + "atlats/simple/search/index.html";
    }

    public static String getMyPageUrl() {
        return WebPageHost.getBaseUrl() + "atlats/pages/my/index.html";
    }
}
