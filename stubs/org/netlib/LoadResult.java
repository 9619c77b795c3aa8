// Stand-in for the netlib load result: code 0 with the parsed reply, or the HTTP status and no data.
package org.netlib;

public class LoadResult<T> {
  public final int code;
  public final T data;

  public LoadResult(int code, T data) {
    this.code = code;
    this.data = data;
  }
}
