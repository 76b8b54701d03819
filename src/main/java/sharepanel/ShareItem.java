package sharepanel;

/**
 * One channel cell of a share panel: its label, its icon and what a tap does.
 */
public abstract class ShareItem {
    public final String name;
    public final int iconRes;

    public ShareItem(String name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }

    public abstract void onItemClick();
}
