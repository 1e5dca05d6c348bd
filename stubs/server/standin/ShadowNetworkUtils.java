/* Stand-in for the internet check of blankj utilcode's NetworkUtils.isAvailable (served; it asks DNS for a public
 * name and pings a public address, which no run may do): a host check, answered as Android itself answers, from
 * whether the active network is connected (under Robolectric the network is the loopback of the server stand-in).
 * A Robolectric shadow, so test scope; set for every run in src/test/resources/robolectric.properties. */
package standin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.blankj.utilcode.util.NetworkUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * True whenever the active network is connected, even with no route out; the library needs a DNS
 * answer or a ping reply.
 */
@Implements(NetworkUtils.class)
public class ShadowNetworkUtils {

    @Implementation
    public static boolean isAvailable() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
