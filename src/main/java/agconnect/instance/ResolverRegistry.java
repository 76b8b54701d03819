package agconnect.instance;

import java.util.HashMap;
import java.util.Map;

/**
 * The ResolverRegistry.
 *
 */
public final class ResolverRegistry {

    /**
     * the resolvers.
     */
    public static final Map<String, Resolver> resolvers = new HashMap<>();

    /**
     * Get the resolvers.
     *
     * @return the resolvers.
     */
    public static Map<String, Resolver> getResolvers() {
        return resolvers;
    }

    /**
     * Register the service name and Resolver.
     *
     * @param service service name.
     * @param resolver Resolver of {@code service}.
     */
    public static void register(String service, Resolver resolver) {
        resolvers.put(service, resolver);
    }

    /**
     * The Resolver.
     *
     */
    public interface Resolver {
        String resolve(InstanceContext context);
    }
}
