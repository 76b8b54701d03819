package value;

/**
 * What an update Entry carries besides its key: the update proxy that produced the answer
 * (no class here implements it yet).
 */
public interface Value {
}
