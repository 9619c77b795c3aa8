// Stand-in for the Neptune remote-config SDK's callback interface: what Neptune calls when remote values, an activation or a config file arrive.
package org.neptune.core;

import org.neptune.bean.ActivationBean;
import org.neptune.bean.RemoteConfigUpdateBean;

public interface NeptuneCallbacks {
    void onRemoteConfigUpdate(RemoteConfigUpdateBean bean);

    void onActivateSuccess(ActivationBean bean);

    void onFileUpdate(String fileName, String filePath);

    class SimpleCallback implements NeptuneCallbacks {
        @Override
        public void onRemoteConfigUpdate(RemoteConfigUpdateBean bean) {
        }

        @Override
        public void onActivateSuccess(ActivationBean bean) {
        }

        @Override
        public void onFileUpdate(String fileName, String filePath) {
        }
    }
}
