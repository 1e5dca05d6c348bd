package standin;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * The one shared test helper: starts the server stand-in once per JVM, and idles the main looper
 * until an answer that arrives there from the network thread has been handled.
 */
public final class StandIn {

    private static StandInServer server;

    public static synchronized StandInServer server() {
        if (server == null) {
            server = new StandInServer();
            try {
                server.start();
            } catch (IOException e) {
                throw new IllegalStateException("server stand-in cannot listen on " + StandInServer.BASE_URL, e);
            }
        }
        return server;
    }

    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer within 10 s");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
