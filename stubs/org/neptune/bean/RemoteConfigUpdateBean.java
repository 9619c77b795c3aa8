// Stand-in for the Neptune remote-config SDK's update notice: the modules and config names a remote update changed.
package org.neptune.bean;

import java.util.ArrayList;
import java.util.List;

public class RemoteConfigUpdateBean {
    public List<ModuleBean> moduleBeanList = new ArrayList<>();

    public static class ModuleBean {
        public String moduleName;
        public List<ConfigUpdateBean> configUpdateBeanList = new ArrayList<>();
    }

    public static class ConfigUpdateBean {
        public String configName;
    }
}
