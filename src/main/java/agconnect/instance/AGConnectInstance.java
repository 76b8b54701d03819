package agconnect.instance;

import android.content.Context;
import android.util.Log;

import com.huawei.agconnect.core.a.b_2;

/**
 * The AGConnectInstance.
 *
 */
public abstract class AGConnectInstance {

    /**
     * Get the AGConnectInstance.
     *
     * @return the AGConnectInstance.
     */
    public static AGConnectInstance getInstance() {
        return b_2.f();
    }

    /**
     * Initialize AGConnectInstance with {@code context}.
     *
     * @param context Context
     */
    public static void initialize(Context context) {
        Log.i("AGConnectInstance", "AGConnectInstance#initialize");
        b_2.j(context);
    }

    /**
     * Create the AGConnectInstance.
     *
     * @param ctx the InstanceContext
     * @return the AGConnectInstance
     */
    public static AGConnectInstance create(InstanceContext ctx) {
        return b_2.h(ctx);
    }

    /**
     * Get the Context of current instance.
     *
     * @return the Context of instance.
     */
    public abstract Context getContext();

    /**
     * Get the InstanceContext.
     *
     * @return the InstanceContext
     */
    public abstract InstanceContext getInstanceContext();
}
