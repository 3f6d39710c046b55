/*
 * Drives the MRAID adapters for banner, mrec, interstitial and rewarded ads and compares the
 * ordered list of callback events each run records. Each ad object carries either inline markup or
 * a url on a local HTTP server that the test starts before every test and stops after it. That
 * server also saves the User-Agent of the last request it handled, so assertJob can check the
 * header the url load sent. A new server binds a new port for every test, so url must be called
 * only after startServer.
 */
package com.appodeal.ads.adapters.iab.mraid;

import static com.appodeal.ads.adapters.iab.mraid.Host.adObject;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.appodeal.ads.Recorder;
import com.appodeal.ads.adapters.iab.mraid.interstitial.InterstitialAdapter;
import com.appodeal.ads.adapters.iab.mraid.mrec.MrecAdapter;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidAdParams;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidViewListenerBase;
import com.appodeal.ads.unified.UnifiedInterstitialParams;
import com.appodeal.ads.unified.UnifiedMrecParams;
import com.explorestack.iab.mraid.MraidView;
import com.explorestack.iab.utils.IabClickCallback;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MraidAdapterTest {

    private static final String MARKUP = "<a href=\"https://example.com/landing\">Play now</a>";
    private HttpServer server;
    /**
     * Written on the server's thread and read by the test; it stays null until the first request
     * arrives.
     */
    private String userAgent;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            userAgent = exchange.getRequestHeaders().getFirst("User-Agent");
            String path = exchange.getRequestURI().getPath();
            // Only /ad returns markup; every other path gets an empty body.
            byte[] body = (path.equals("/ad") ? MARKUP : "").getBytes(StandardCharsets.UTF_8);
            // A length of -1 sends no body at all. So /missing gives 404 and /empty gives 200 with
            // nothing in it, which failedUrlLoadIsReported expects as RequestError and NoFill.
            exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * Each call builds its own Host and returns the events that its callback recorded, in order.
     */
    private static List<String> run(String type, MraidAdParams adObject) {
        Host host = new Host(320, 50);
        host.run(type, adObject);
        return host.callback.events;
    }

    private void assertJob(String type, String... events) {
        // RestrictedData.getHttpAgent returns this property, so the url load should send it as the
        // User-Agent.
        System.setProperty("http.agent", "host-agent");
        assertEquals(List.of(events), run(type, adObject(MARKUP, null, 320, 50)));
        // The markup is a single blank, so the load has to fall back to the url. Only this run
        // reaches the server, which is why the next line sees its header.
        assertEquals(List.of(events), run(type, adObject(" ", url("/ad"), 320, 50)));
        assertEquals("host-agent", userAgent);
    }

    @Test
    public void bannerLoadsFromMarkupOrUrlAndIsClicked() {
        // A banner reports its size on load, and it has no show or close events.
        assertJob("banner", "onAdLoaded 320x50", "onAdClicked");
    }

    @Test
    public void mrecLoadsFromMarkupOrUrlAndIsClicked() {
        assertJob("mrec", "onAdLoaded view", "onAdClicked");
    }

    @Test
    public void interstitialLoadsShowsIsClickedAndCloses() {
        // Fullscreen ads add onAdShown and onAdClosed around the click.
        assertJob("interstitial", "onAdLoaded", "onAdShown", "onAdClicked", "onAdClosed");
    }

    @Test
    public void rewardedFinishesBeforeItCloses() {
        assertJob("rewarded", "onAdLoaded", "onAdShown", "onAdClicked", "onAdFinished", "onAdClosed");
    }

    @Test
    public void bannerIsScaledToHeight50OrRefusedOnBothPaths() {
        // A null url means the markup is inline; otherwise the markup is null and the server
        // supplies it.
        for (String url : new String[]{null, url("/ad")}) {
            String html = url == null ? MARKUP : null;
            // 640x100 scales to 320x50, which fits; 728x90 scales to 404x50, which is too wide.
            assertEquals(List.of("onAdLoaded 320x50", "onAdClicked"), run("banner", adObject(html, url, 640, 100)));
            assertEquals(List.of("onAdLoadFailed IncorrectAdunit"), run("banner", adObject(html, url, 728, 90)));
        }
    }

    @Test
    public void blankOrMissingAdObjectIsIncorrectAdunit() {
        for (String type : new String[]{"banner", "mrec", "interstitial", "rewarded"}) {
            // Whitespace-only markup and url count as no ad object, the same as null.
            assertEquals(List.of("onAdLoadFailed IncorrectAdunit"), run(type, adObject(" \n", "  ", 320, 50)));
            assertEquals(List.of("onAdLoadFailed IncorrectAdunit"), run(type, null));
        }
    }

    @Test
    public void failedUrlLoadIsReported() {
        assertEquals(List.of("onAdLoadFailed RequestError"), run("interstitial", adObject(null, url("/missing"), 320, 50)));
        assertEquals(List.of("onAdLoadFailed NoFill"), run("mrec", adObject(null, url("/empty"), 320, 50)));
        // Nothing listens on port 1, so the connection is refused instead of getting a response.
        assertEquals(List.of("onAdLoadFailed ConnectionError"), run("rewarded", adObject(null, "http://127.0.0.1:1/ad", 320, 50)));
    }

    @Test
    public void rendererErrorIsNoFill() {
        Application context = RuntimeEnvironment.getApplication();
        Recorder callback = new Recorder();
        MraidAdParams adObject = adObject(MARKUP, null, 320, 50);
        // onError is called directly with no view, so the renderer-error path is tested without a
        // load. Both listeners share one Recorder, which is why two events are expected.
        new MrecAdapter().createListener(new UnifiedMrecParams() {
        }, adObject, callback).onError(null, 1);
        new InterstitialAdapter().createListener(context, new UnifiedInterstitialParams() {
        }, adObject, callback).onError(null, 1);
        assertEquals(List.of("onAdLoadFailed NoFill", "onAdLoadFailed NoFill"), callback.events);
    }

    @Test
    public void clickReachesOnAdClickedAndTheRenderer() {
        Recorder callback = new Recorder();
        List<String> renderer = new ArrayList<>();
        IabClickCallback clickCallback = new IabClickCallback() {
            @Override
            public void clickHandled() {
                renderer.add("clickHandled");
            }

            @Override
            public void clickHandleError() {
                renderer.add("clickHandleError");
            }
        };
        MraidViewListenerBase listener = new MrecAdapter().createListener(new UnifiedMrecParams() {
        }, adObject(MARKUP, null, 320, 50), callback);
        MraidView view = new MraidView.Builder().build(RuntimeEnvironment.getApplication());
        // The first call has a link, so the click is tracked and the renderer gets clickHandled.
        // The blank url in the next call gets clickHandleError and no second onAdClicked.
        listener.onOpenBrowser(view, "https://example.com/landing", clickCallback);
        listener.onOpenBrowser(view, " ", clickCallback);
        assertEquals(List.of("onAdClicked"), callback.events);
        assertEquals(List.of("clickHandled", "clickHandleError"), renderer);
    }
}
