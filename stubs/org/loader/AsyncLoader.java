// Stand-in for the org.loader HTTP library: runs a request on a worker thread, parses the reply and calls back on the main thread.
package org.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CancellationException;

public class AsyncLoader<T> {
    public volatile boolean cancelled;
    public volatile Task currentTask;
    private final Request request;
    private final Parser<T> parser;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AsyncLoader(Context context, Request request, Parser<T> parser) {
        this.request = request;
        this.parser = parser;
    }

    /**
     * Exactly one callback follows each load; after a cancel it is onError.
     */
    public void load(final Callback<T> callback) {
        Task task = new Task(request, callback);
        currentTask = task;
        new Thread(task, "org.loader").start();
    }

    public class Task implements Runnable {
        public Request request;
        private final Callback<T> callback;

        Task(Request request, Callback<T> callback) {
            this.request = request;
            this.callback = callback;
        }

        @Override
        public void run() {
            try {
                LoadResult<byte[]> reply = request.execute();
                final LoadResult<T> result = new LoadResult<>(reply.code, reply.code == 0 ? parser.parse(reply.data) : null);
                if (cancelled) {
                    throw new CancellationException();
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            } catch (Exception e) {
                final Exception error = cancelled ? new CancellationException() : e;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(error);
                    }
                });
            }
        }
    }
}
