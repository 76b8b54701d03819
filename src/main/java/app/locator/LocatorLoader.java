/*
 * Collects locator kernels published through ServiceLoader as LocatorProvider implementations,
 * skipping null providers and any kernel named "system". Results build up in a static map shared
 * by every call, and each call returns a new list of that map's values. The list follows HashMap
 * iteration order, not provider order.
 */
package app.locator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ServiceLoader;

import el.Locator;
import tech.fenmeria.location.kernel.LocatorProvider;

/**
 * 通过ServiceLoader查找已集成的iklocation-kernel定位内核
 */
public class LocatorLoader {
    public final static HashMap<Object, Locator> locatorsByClass = new HashMap<>(1);

    public static ArrayList<Locator> loadLocators() {
        ServiceLoader<LocatorProvider> providers = ServiceLoader.load(LocatorProvider.class);
        for (LocatorProvider provider : providers) {
            if (provider == null) {
                continue;
            }

            // 排除系统定位
            Locator locator = provider.getLocator();
            if ("system".equals(locator.getName())) {
                continue;
            }

            Class<? extends Locator> locatorClass = locator.getClass();
            // Only the first locator seen for each concrete class is kept, including across calls;
            // later instances of the same class are ignored.
            if (locatorsByClass.get(locatorClass) == null) {
                locatorsByClass.put(locatorClass, locator);
            }
        }

        return new ArrayList<>(locatorsByClass.values());
    }
}
