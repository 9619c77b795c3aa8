// Stand-in for the org.loader HTTP library's callback, called on the main thread.
package org.loader;

public interface Callback<T> {
    void onResult(LoadResult<T> result);

    void onError(Exception error);
}
