/*
 * Supplies the placement string that PlacementLoader uses in place of its argument.
 */
package org.galvalor.stark.config;

/**
 * 动态获取广告位配置
 */
public interface NetworkKeyProvider {
    String getKey();
}
