// Stand-in for the netlib loader callback: receives the parsed reply of a request, or the exception that stopped it.
package org.netlib;

public interface Callback<T> {

  void onResponse(LoadResult<T> result);

  void onFailure(Exception e);
}
