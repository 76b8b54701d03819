package entry;

/**
 * A keyed item handed back to the update proxy, such as the raw update answer (UpdateItem).
 */
public interface Entry {
}
