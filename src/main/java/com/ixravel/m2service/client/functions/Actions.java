package com.ixravel.m2service.client.functions;

/**
 * Callbacks that take no, one or two arguments and return nothing.
 */
public final class Actions {
    private Actions() {
    }

    public interface Action {
        void run();
    }

    public interface Action1<T> {
        void run(T t);
    }

    public interface Action2<T1, T2> {
        void run(T1 t1, T2 t2);
    }
}
