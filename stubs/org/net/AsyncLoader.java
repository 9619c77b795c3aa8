// Stand-in for the org.net HTTP library's loader; load() runs the request on the calling thread and returns the parsed reply.
package org.net;

import android.content.Context;

public class AsyncLoader<T> {
    private final Request request;
    private final Parser<T> parser;

    public AsyncLoader(Context context, Request request, Parser<T> parser) {
        this.request = request;
        this.parser = parser;
    }

    public LoadResult<T> load() {
        try {
            byte[] reply = request.execute();
            return new LoadResult<>(reply == null ? null : parser.parse(reply));
        } catch (Exception e) {
            return new LoadResult<>(null);
        }
    }
}
