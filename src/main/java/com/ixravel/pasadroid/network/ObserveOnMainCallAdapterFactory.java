/*
 * Retrofit call-adapter factory that checks the raw return type against the five RxJava stream
 * types. For these it asks Retrofit for the next adapter after itself and wraps that adapter,
 * adding observeOn to the stream it returns. For any other type it returns null, so Retrofit tries
 * its other factories.
 */
package com.ixravel.pasadroid.network;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Wraps the next Rx call adapter so that every reactive result is observed on the main thread.
 */
public class ObserveOnMainCallAdapterFactory extends CallAdapter.Factory {
    private final Scheduler scheduler = AndroidSchedulers.mainThread();

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, final Retrofit retrofit) {
        final Class<?> rawType = getRawType(returnType);

        if (rawType == Observable.class ||
                rawType == Completable.class ||
                rawType == Single.class ||
                rawType == Maybe.class ||
                rawType == Flowable.class) {
            // nextCallAdapter searches only the factories registered after this one, so an Rx
            // adapter factory must be added later or this call fails.
            final CallAdapter<?, ?> delegate = retrofit.nextCallAdapter(this, returnType, annotations);

            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    // Reporting the delegate's body type leaves response conversion unchanged.
                    return delegate.responseType();
                }

                @Override
                public Object adapt(Call<Object> call) {
                    Object adapted = ((CallAdapter<Object, ?>) delegate).adapt(call);

                    if (adapted instanceof Observable) {
                        return ((Observable) adapted).observeOn(scheduler);
                    } else if (adapted instanceof Completable) {
                        return ((Completable) adapted).observeOn(scheduler);
                    } else if (adapted instanceof Single) {
                        return ((Single) adapted).observeOn(scheduler);
                    } else if (adapted instanceof Maybe) {
                        return ((Maybe) adapted).observeOn(scheduler);
                    } else if (adapted instanceof Flowable) {
                        return ((Flowable) adapted).observeOn(scheduler);
                    }

                    // Reached only if the delegate returns something other than the five Rx types.
                    return null;
                }
            };
        }

        return null;
    }
}
