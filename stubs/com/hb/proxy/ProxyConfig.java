// Stand-in for the HummingBird proxy config (the host's has no overrides).
package com.hb.proxy;

public class ProxyConfig {
}
