// Stand-in for Tencent Bugly's com.tencent.bugly.crashreport.CrashReport (served only as an
// Android AAR with native libraries; its report server cannot be reached here): does nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
