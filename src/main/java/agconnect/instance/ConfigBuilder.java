package agconnect.instance;

import android.content.Context;

import contextimpl.DefaultInstanceContext;

import interceptor.Interceptor;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ConfigBuilder.
 *
 */
public final class ConfigBuilder {
    /** The appId. */
    public String appId;

    /** The inputStream. */
    public InputStream inputStream;

    /** The env. */
    public Environment env = Environment.DEFAULT;

    /** The options. */
    public final Map<String, String> options = new HashMap<>();

    /** The interceptors. */
    public final List<Interceptor> interceptors = new ArrayList<>();

    /**
     * Build the InstanceContext.
     *
     * @param context the context.
     * @return the InstanceContext.
     */
    public InstanceContext build(final Context context) {
        return new DefaultInstanceContext(context, this.appId, this.env, this.inputStream, this.options, this.interceptors, null);
    }

    /**
     * Initial the inputStream.
     *
     * @param inputStream the inputStream.
     * @return the ConfigBuilder.
     */
    public ConfigBuilder setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
        return this;
    }
}
