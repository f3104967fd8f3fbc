// Stand-in for HMS Scan Kit's WriterException (com.huawei.hms.hmsscankit): a code could not be built.
package com.huawei.hms.hmsscankit;

public class WriterException extends Exception {

    public WriterException(String message) {
        super(message);
    }
}
