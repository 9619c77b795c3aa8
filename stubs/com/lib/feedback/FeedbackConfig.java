// Stand-in for the feedback library's client config: keeps the device and app details sent with every request.
package com.lib.feedback;

public class FeedbackConfig {
    public final String deviceId;
    public final String channel;
    public final String region;
    public final String version;
    public final String build;

    public FeedbackConfig(String deviceId, String channel, String region, String version, String build) {
        this.deviceId = deviceId;
        this.channel = channel;
        this.region = region;
        this.version = version;
        this.build = build;
    }
}
