// Stand-in for the Neptune remote-config SDK's data provider hook (the app supplies one; it adds nothing).
package org.neptune.data;

public interface DataProvider {
}
