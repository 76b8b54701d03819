/*
 * Stand-in for Tencent VasDolly's common module (com.tencent.vasdolly:common), which no registry
 * serves: its pair of two values, under the name the app's ZipUtils uses (b_2, made with a(x, y)).
 */
package com.tencent.vasdolly.common;

public final class b_2<A, B> {
    private final A first;
    private final B second;

    private b_2(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> b_2<A, B> a(A first, B second) {
        return new b_2<>(first, second);
    }

    public A first() {
        return first;
    }

    public B second() {
        return second;
    }
}
