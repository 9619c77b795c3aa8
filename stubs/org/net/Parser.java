// Stand-in for the org.net HTTP library's reply parser: turns a reply body into the loaded value.
package org.net;

public interface Parser<T> {
    T parse(byte[] body) throws Exception;
}
