// Stand-in for com.youth.banner.listener.OnBannerListener (youth Banner): told which picture was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
