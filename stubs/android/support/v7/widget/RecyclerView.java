/* Stand-in for the old Android support library, which SmartRefreshLayout (refresh-layout-kernel 2.0.5) still
 * links against and which no registry here serves: hands on to the AndroidX class of the same name. */
package android.support.v7.widget;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(android.content.Context context) {
        super(context);
    }
}
