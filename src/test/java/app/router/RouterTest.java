/*
 * Registers one route that echoes its path and payload back through commit and maps an alias path
 * to it. It then dispatches two tickets that share one set of callbacks: one for the alias and one
 * for a path with no route. The heard list records the success, failure and finally callbacks in
 * order, so it shows that finally runs after either outcome.
 */
package app.router;

import static org.junit.Assert.assertEquals;

import com.wellatro.xarc.xrouter.RouteTicket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** The route dispatcher: a route's handler answers the caller's callbacks; a path with no route fails before any handler. */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    @Test
    public void aRouteAnswersItsCallerAndAnUnknownPathFails() {
        // The runtime is set up before any Router is built; the empty config block returns Unit,
        // as Kotlin function types require.
        RouterRuntime.Companion.init(new RouterConfig(RuntimeEnvironment.getApplication(), config -> Unit.INSTANCE));
        Router router = new Router();
        router.addRoute(new RouteNode("echo", (path, request, commit) -> {
            // Answers with code 0 and data path:payload; the handler receives the requested path,
            // so the alias dispatch yields /echo/alias:hi.
            commit.invoke(new RequestBuilder().answer(0, path + ":" + request.getPayload(), null));
        }));
        // The alias resolves to the echo route by the route's name.
        router.addPathMapping("/echo/alias", "echo");

        List<String> heard = new ArrayList<>();
        RouteCallbacks callbacks = new RouteCallbacks();
        callbacks.setSuccessCallback(answer -> { heard.add("ok " + answer.getData()); return Unit.INSTANCE; });
        callbacks.setFailureCallback(answer -> { heard.add("failed " + answer.getData()); return Unit.INSTANCE; });
        callbacks.setFinallyCallback(() -> { heard.add("done"); return Unit.INSTANCE; });

        RouteTicket found = new RouteTicket("/echo/alias", new RouteRequest("/echo/alias").withPayload("hi"), callbacks);
        router.dispatch(found);
        assertEquals(RouteTicket.Status.Resulted, found.getStatus());

        RouteTicket lost = new RouteTicket("/none", new RouteRequest("/none"), callbacks);
        router.dispatch(lost);
        assertEquals(RouteTicket.Status.Failed, lost.getStatus());
        // Success then done for the first ticket, failure then done for the second; the failure
        // data is the path followed by the router's not-found text.
        assertEquals(List.of("ok /echo/alias:hi", "done", "failed /none 不存在", "done"), heard);
    }
}
