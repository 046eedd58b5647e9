// Stand-in for GDT's (广点通) ad error.
package com.qq.e.comm.util;

public class AdError {
    public static final int EMPTY_POS_ID = -1;
    private final int mErrorCode;
    private final String mErrorMsg;

    public AdError(int errorCode, String errorMsg) {
        mErrorCode = errorCode;
        mErrorMsg = errorMsg;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }
}
