// Stand-in for Pangle's dislike reason; the stand-in ads offer none.
package com.bytedance.sdk.openadsdk;

public class FilterWord {
}
