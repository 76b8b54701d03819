/* Stand-in for the old Android support library, which SmartRefreshLayout (refresh-layout-kernel 2.0.5) still
 * links against and which no registry here serves: hands on to the AndroidX class of the same name. */
package android.support.v4.view;

public class NestedScrollingParentHelper extends androidx.core.view.NestedScrollingParentHelper {
    public NestedScrollingParentHelper(android.view.ViewGroup viewGroup) {
        super(viewGroup);
    }
}
