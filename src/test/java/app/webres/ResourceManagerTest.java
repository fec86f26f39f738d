/*
 * Exercises the web resource manager across two starts within one test. startAndDownload publishes
 * package 1.2.0 on the server, starts a manager that still serves the bundled 1.0.0, and waits for
 * the version its update callback reports. A second start with the same app version then serves
 * the downloaded files, resolving the remote URL back to its route and the route to a local file.
 * A second start with a higher app version serves 1.0.0 again, with no news route.
 */
package app.webres;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dormevio.zhiyue.android.utils.http.HttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import app.api.ApiEndpoints;
import kotlin.Unit;

/**
 * The web resources: the first start copies the bundled package (assets/www) to main; the update check finds a
 * newer package on the server, downloads and unpacks it, and the next start serves its pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceManagerTest {

    /**
     * Each start replaces the singleton's config before building a manager, so the manager reads
     * the given app version; platform p1 matches the platform_id under which the package is
     * published.
     */
    private static ResourceManager start(String appVersion) {
        ConfigHolder.Companion.getInstance().config = new WebConfig(RuntimeEnvironment.getApplication(), c -> {
            c.setPlatformId("p1");
            c.setAppVersion(appVersion);
            return Unit.INSTANCE;
        });
        return new ResourceManager();
    }

    private static String startAndDownload(String appVersion) throws Exception {
        HttpUtils.post(ApiEndpoints.appBaseUrl() + "xbrid/package/publish", Map.of("platform_id", "p1", "name", "xbrid",
                "version", "1.2.0", "files", "{\"www/config.json\":\"{\\\"x_resource_version\\\":\\\"1.2.0\\\",\\\"routers\\\":"
                        + "[{\\\"name\\\":\\\"xbrid://news\\\",\\\"local_path\\\":\\\"news/index.html\\\",\\\"remote_url\\\":\\\"\\\","
                        + "\\\"operation_url\\\":\\\"http://news.example/list\\\"}]}\",\"www/news/index.html\":\"<h1>news</h1>\"}"));
        ResourceManager first = start(appVersion);
        // Capacity one is enough, because only the first reported version is read.
        BlockingQueue<String> versions = new ArrayBlockingQueue<>(1);
        first.init(v -> {
            versions.add(v);
            return Unit.INSTANCE;
        });
        // Right after init the bundled package is still the active one; the new version is
        // reported later through the callback.
        assertEquals("1.0.0", first.getConfig().getVersion());
        // Waits up to ten seconds; on timeout it returns null, and the caller's equality check
        // fails.
        return versions.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void aNewerPackageIsDownloadedAndServedFromTheNextStart() throws Exception {
        assertEquals("1.2.0", startAndDownload("9.1.0"));

        ResourceManager next = start("9.1.0");
        next.init(v -> Unit.INSTANCE);
        assertEquals("1.2.0", next.getConfig().getVersion());
        // The query page=2 does not stop the URL from matching the route's operation URL.
        assertEquals("xbrid://news", next.resolveUrl("http://news.example/list?page=2"));
        String url = next.getRouterUrl("xbrid://news?id=3");
        // The route's query id=3 is carried onto the local file URL, which points into the
        // package's main directory.
        assertTrue(url, url.startsWith("file:///") && url.endsWith("/xbrid/main/news/index.html?id=3"));
        File page = new File(url.substring("file://".length(), url.indexOf('?')));
        assertEquals("<h1>news</h1>", new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void anAppUpgradeDropsThePackageStagedForTheOldAppAndServesTheBundledOne() throws Exception {
        assertEquals("1.2.0", startAndDownload("9.1.0"));

        // Higher app version: the package downloaded under 9.1.0 is not served.
        ResourceManager upgraded = start("9.2.0");
        upgraded.init(v -> Unit.INSTANCE);
        assertEquals("1.0.0", upgraded.getConfig().getVersion());
        // Under the bundled package the news route resolves to null.
        assertNull(upgraded.getRouterUrl("xbrid://news"));
    }
}
