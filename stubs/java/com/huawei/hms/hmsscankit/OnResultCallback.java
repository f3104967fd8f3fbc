// Stand-in for HMS Scan Kit's OnResultCallback (com.huawei.hms.hmsscankit).
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
