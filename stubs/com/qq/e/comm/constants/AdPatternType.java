// Stand-in for GDT's ad pattern types; the stand-in full-screen ads are videos.
package com.qq.e.comm.constants;

public class AdPatternType {
    public static final int NATIVE_VIDEO = 2;
}
