/*
 * Wraps blocking DAO calls in RxJava sources that do their work on the IO scheduler and deliver
 * results on the Android main thread. The static factories build the sources and the instance
 * methods bind inherited write operations to them. Nothing touches the database until a subscriber
 * subscribes, because fromCallable and fromAction are lazy.
 */
package com.ixravel.m2service.client.dao;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

public abstract class BaseDaoImpl<T> implements BaseDao<T> {

    /**
     * Rejects a null callable at build time instead of when a subscriber arrives.
     */
    public static <V> Observable<V> createObservable(final Callable<V> callable) {
        if (callable == null) {
            throw new NullPointerException("callable");
        }

        // Emits one value and completes; in RxJava 2 a null return from the callable reaches the
        // subscriber as a NullPointerException error.
        return Observable.fromCallable(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <V> Single<V> createSingle(final Callable<V> callable) {
        if (callable == null) {
            throw new NullPointerException("callable");
        }

        return Single.fromCallable(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <V> Maybe<V> createMaybe(final Callable<V> callable) {
        if (callable == null) {
            throw new NullPointerException("callable");
        }

        // Unlike the Observable and Single versions, a null return here completes empty instead of
        // signalling an error.
        return Maybe.fromCallable(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Completable createCompletable(final Action run) {
        if (run == null) {
            throw new NullPointerException("run");
        }

        return Completable.fromAction(run).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Completable updateCompletable(T t) {
        return createCompletable(() -> update(t));
    }

    public Completable deleteCompletable(T t){
        return createCompletable(() -> delete(t));
    }

    public Completable insertOrUpdateCompletable(T t){
        return createCompletable(() -> insertOrUpdate(t));
    }

    public Completable updateAllCompletable(List<T> items) {
        return createCompletable(() -> updateAll(items));
    }

    public Completable insertAllReplaceCompletable(List<T> items) {
        return createCompletable(() -> insertAllReplace(items));
    }

    /**
     * Takes a list and calls the IGNORE list insert, so existing rows are left untouched; the row
     * ids it returns are discarded.
     */
    public Completable insertOrIgnoreCompletable(List<T> items) {
        return createCompletable(() -> insertAllIgnore(items));
    }
}
