package agconnect.instance;

/**
 * The InstanceHolder.
 *
 */
public abstract class InstanceHolder {

    /** The Constant INSTANCE. */
    public static final InstanceHolder INSTANCE = new com.huawei.agconnect.core.a.a_2();

    /**
     * The OnFinishListener.
     *
     */
    public interface OnFinishListener {

        void onFinish();
    }
}
