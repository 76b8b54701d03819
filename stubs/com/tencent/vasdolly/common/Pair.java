/*
 * Stand-in for Tencent VasDolly's common module (com.tencent.vasdolly:common), which no registry
 * serves: its pair of two values, as the app's ZipUtils uses it (Pair, made with of(x, y)).
 */
package com.tencent.vasdolly.common;

public final class Pair<A, B> {
    private final A first;
    private final B second;

    private Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Pair<A, B> of(A first, B second) {
        return new Pair<>(first, second);
    }

    public A first() {
        return first;
    }

    public B second() {
        return second;
    }
}
