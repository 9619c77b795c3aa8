// Stand-in for the Neptune remote-config SDK's server description: keeps the hosts and paths it is given.
package org.neptune.bean;

public class ServerInfo {
    public final String registerHost;
    public final String updateHost;
    public final String registerPath;
    public final String configPath;
    public final String filePath;

    public ServerInfo(String registerHost, String updateHost, String registerPath, String configPath, String filePath) {
        this.registerHost = registerHost;
        this.updateHost = updateHost;
        this.registerPath = registerPath;
        this.configPath = configPath;
        this.filePath = filePath;
    }
}
