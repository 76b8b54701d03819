package tech.fenmeria.base.utils.guava;

/** Joins parts with a separator. */
public final class Joiner {
    private final String separator;

    private Joiner(String separator) {
        this.separator = separator;
    }

    public static Joiner on(String separator) {
        return new Joiner(separator);
    }

    public String join(Object first, Object second, Object... rest) {
        StringBuilder sb = new StringBuilder();
        sb.append(first).append(separator).append(second);
        for (Object o : rest) {
            sb.append(separator).append(o);
        }
        return sb.toString();
    }
}
