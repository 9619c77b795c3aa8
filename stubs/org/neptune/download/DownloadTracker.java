// Stand-in for the Neptune remote-config SDK's download tracker: keeps the reporters it is given.
package org.neptune.download;

import java.util.ArrayList;
import java.util.List;

public class DownloadTracker {
    public final List<Reporter> reporters = new ArrayList<>();

    public void addReporter(Reporter reporter) {
        reporters.add(reporter);
    }

    public interface Reporter {
    }
}
