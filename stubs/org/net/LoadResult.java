// Stand-in for the org.net HTTP library's result: the parsed data, or null when the load failed.
package org.net;

public class LoadResult<T> {
    public T data;

    LoadResult(T data) {
        this.data = data;
    }
}
