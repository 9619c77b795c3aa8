// Stand-in for the org.loader HTTP library's reply parser: turns a reply body into the loaded value.
package org.loader;

public interface Parser<T> {
    T parse(byte[] body) throws Exception;
}
