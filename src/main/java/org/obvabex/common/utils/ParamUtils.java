package org.obvabex.common.utils;

/**
 * Holds the product id the app passes at start ("20480").
 */
public final class ParamUtils {
    private static String productId;

    public static void initParms(String pid) {
        productId = pid;
    }

    public static String getProductId() {
        return productId;
    }
}
