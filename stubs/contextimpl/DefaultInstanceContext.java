/*
 * Stand-in for Huawei AGConnect (agconnect-core), which no registry serves: the InstanceContext
 * that agconnect.instance.ConfigBuilder.build makes (under the name the code uses). It holds the
 * context, app id, environment and options it is given; no config file is read and the
 * interceptors are not used (no network).
 */
package contextimpl;

import android.content.Context;

import agconnect.instance.Environment;
import agconnect.instance.InstanceContext;
import interceptor.Interceptor;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class DefaultInstanceContext implements InstanceContext {
    private final Context context;
    private final String appId;
    private final Environment env;
    private final Map<String, String> options;

    public DefaultInstanceContext(Context context, String appId, Environment env, InputStream inputStream,
            Map<String, String> options, List<Interceptor> interceptors, Object unused) {
        this.context = context;
        this.appId = appId;
        this.env = env;
        this.options = options;
    }

    @Override
    public String getIdentifier() {
        return appId;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getProperty(String key) {
        return options.get(key);
    }

    @Override
    public Environment getConfig() {
        return env;
    }
}
