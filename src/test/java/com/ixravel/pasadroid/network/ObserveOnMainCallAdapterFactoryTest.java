/*
 * Builds a Retrofit client on a MockWebServer that answers "42", with
 * ObserveOnMainCallAdapterFactory registered before RxJava2CallAdapterFactory.createAsync. The
 * async adapter runs the call off the main thread, and the result must still reach the subscriber
 * on the main looper. The test records the value and the current looper, then compares them with
 * 42 and the main looper.
 */
package com.ixravel.pasadroid.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.Single;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/** The factory hands an Rx call's result to the main thread, as RetrofitHelper joins it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObserveOnMainCallAdapterFactoryTest {

    interface Api {
        @GET("value")
        Single<Integer> value();
    }

    @Test
    public void deliversOnMainThread() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("42"));
        server.start();
        Api api = new Retrofit.Builder().baseUrl(server.url("/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new ObserveOnMainCallAdapterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .build().create(Api.class);
        Object[] seen = new Object[2];
        api.value().subscribe(v -> {
            seen[0] = v;
            seen[1] = Looper.myLooper();
        });
        // Runs the main looper up to 100 times, 20 ms apart (about 2 seconds), since the posted
        // result runs only when the looper is idled.
        for (int i = 0; i < 100 && seen[0] == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        server.shutdown();
        assertEquals(42, seen[0]);
        assertSame(Looper.getMainLooper(), seen[1]);
    }
}
