// Stand-in for the org.loader HTTP library's result: code 0 with the parsed data, else the HTTP status.
package org.loader;

public class LoadResult<T> {
    public int code;
    public T data;

    public LoadResult(int code, T data) {
        this.code = code;
        this.data = data;
    }
}
