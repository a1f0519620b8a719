package com.calrolin.garbage.utils;

/**
 * A callback taking three values. Unlike RxJava's consumers, accept throws no checked exception.
 */
public interface BiConsumer3<A, B, C> {
    void accept(A a, B b, C c);
}
