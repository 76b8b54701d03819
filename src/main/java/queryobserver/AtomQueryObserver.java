package queryobserver;

/** Watches one atom param name; gets the new value. */
public interface AtomQueryObserver {
    void onValueChanged(String value);
}
