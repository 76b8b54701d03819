package agconnect.instance;

import android.content.Context;

/**
 * The InstanceContext.
 *
 */
public interface InstanceContext {

    /**
     * Get the identifier of current instance.
     *
     * @return the identifier of current instance.
     */
    String getIdentifier();

    /**
     * Get the Context of current instance.
     *
     * @return the Context of current instance.
     */
    Context getContext();

    /**
     * Get a property by its key.
     *
     * @param key key of property.
     * @return value of property.
     */
    String getProperty(String key);

    /**
     * Get the configured environment.
     *
     * @return the environment
     */
    Environment getConfig();
}
