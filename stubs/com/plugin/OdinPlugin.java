// Stand-in for the app's Odin plugin entry class: registered with OdinManager by class only.
package com.plugin;

public class OdinPlugin {
}
