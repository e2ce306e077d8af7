/*
 * Holds the integral API and share page URLs; when the class first loads, the static block
 * overwrites the literal defaults with values from CommonUtils.
 */
package com.elledor.cloud.webtv.module_integral.common;

import com.elledor.webtv.commonlib.common.CommonUtils;

public class IntergralUrl {

    public static String apiUrl = "http://api-test.example/api";
    public static String shareUrl = "http://share-test.example/introduceIndex/jinIndex.html";

    static {
        apiUrl = CommonUtils.getInstance().getIntegralApiUrl();
        shareUrl = CommonUtils.getInstance().getIntegralShareUrl();
    }
}
