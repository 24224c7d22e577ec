/*
 * Wraps a file's request body so that the bytes OkHttp writes are counted and reported as a
 * percentage. writeTo puts a CountingSink between the network sink and the file body. Each write
 * adds to the count, divides by the total length and posts the result to a main-thread Handler,
 * which calls the observer.
 */
package com.ixravel.m2service.client.network.upload;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class UploadFileRequestBody extends RequestBody {

    private RequestBody mRequestBody;

    private FileUploadObserver fileUploadObserver;

    public UploadFileRequestBody(File file, FileUploadObserver fileUploadObserver) {
        // The file body is built once, so contentType and contentLength always describe this file
        // with the multipart form-data type.
        mRequestBody = RequestBody.create(MediaType.parse("multipart/form-data; charset=UTF-8"), file);
        this.fileUploadObserver = fileUploadObserver;
    }


    @Override
    public MediaType contentType() {
        return mRequestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mRequestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The buffer lets the file body write in chunks, and each chunk reaches CountingSink.write
        // as one counted call.
        BufferedSink countingSink = Okio.buffer(new CountingSink(sink, fileUploadObserver));
        mRequestBody.writeTo(countingSink);
        // Flushing pushes the last buffered bytes through CountingSink; without it the tail would
        // be neither sent nor counted, and progress would stop short of 100.
        countingSink.flush();
    }

    protected final class CountingSink extends ForwardingSink {

        private long bytesWritten = 0;
        private long contentLength = 0;
        private FileUploadObserver fileUploadObserver;

        public CountingSink(Sink delegate, FileUploadObserver fileUploadObserver) {
            super(delegate);
            this.fileUploadObserver = fileUploadObserver;
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            if (contentLength == 0) {
                // CountingSink has no contentLength of its own, so this calls the outer body's
                // method and gets the file body's length; it is read once and cached.
                contentLength = contentLength();
            }

            bytesWritten += byteCount;
            postProgress();
        }

        private void postProgress() {
            // Multiplying before dividing keeps whole-number precision: 512 of 2048 bytes gives
            // 51200 / 2048 = 25.
            int progress = (int) ((bytesWritten * 100) / contentLength);
            handleProgress(progress);
        }

        /**
         * Bound to the main looper, so the observer runs on the main thread whichever thread
         * writes the body; the boxed Integer in msg.obj is cast back here.
         */
        private Handler mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (fileUploadObserver != null)
                    fileUploadObserver.onProgressChange((Integer) msg.obj);
            }
        };

        private void handleProgress(int progress) {
            Message message = mainHandler.obtainMessage();
            message.obj = progress;
            mainHandler.sendMessage(message);

        }
    }
}
