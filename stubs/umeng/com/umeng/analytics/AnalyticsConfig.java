// Stand-in for Umeng analytics (not served): no analytics here, the key is ignored.
package com.umeng.analytics;

import android.content.Context;

public class AnalyticsConfig {

    public static void setAppkey(Context context, String appkey) {
    }
}
