package tips;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short tip to the user.
 */
public class TipHelper {
    public static void show(Context context, String msg) {
        if (context == null || msg == null) return;
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
