// Stand-in for com.youth.banner (youth5201314/banner 1.4.x, not served by Maven Central): the 1-based click listener.
package com.youth.banner.listener;

public interface OnBannerClickListener {
    /** position counts from 1, as the library's old listener gives it. */
    void OnBannerClick(int position);
}
