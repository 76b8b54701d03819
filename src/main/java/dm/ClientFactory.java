package dm;

import android.content.Context;

import okhttp3.OkHttpClient;

/**
 * Makes the OkHttp client of tech.fenmeria.network.IKNetworkManager: a plain one at init, or the
 * app's own client when it hands one over.
 */
public class ClientFactory {
    public OkHttpClient createClient(Context context) {
        return new OkHttpClient();
    }

    public OkHttpClient wrapClient(OkHttpClient client) {
        return client;
    }
}
