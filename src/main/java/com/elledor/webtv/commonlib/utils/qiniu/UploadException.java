/*
 * Unchecked exception type whose constructors each pass straight to the matching RuntimeException
 * one, so code that throws it need not declare it.
 */
package com.elledor.webtv.commonlib.utils.qiniu;

public class UploadException extends RuntimeException {

    public UploadException() {
        super();
    }

    public UploadException(String message) {
        super(message);
    }

    public UploadException(String message, Throwable cause) {
        super(message, cause);
    }

    public UploadException(Throwable cause) {
        super(cause);
    }

    /**
     * Lets the thrower turn off suppression or stack-trace capture.
     */
    public UploadException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
