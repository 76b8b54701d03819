package value;

/**
 * What an update Entry carries besides its key: the update proxy that produced the answer
 * (p5.g_2 is to implement it).
 */
public interface Value {
}
