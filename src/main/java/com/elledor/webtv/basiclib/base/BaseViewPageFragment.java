/*
 * ViewPager page base that turns visibility hints into onVisibleChanged calls, layered on
 * BaseFragment's lazy-load scheme. The isHintSet and isLoaded flags, reset in onCreate, do two
 * things. They let onViewCreated fire the first visible callback only when no hint was handled
 * yet. They also let a hidden hint fire only after a visible one.
 */
package com.elledor.webtv.basiclib.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 在ViewPager中使用的Fragment基类
 *
 */
public abstract class BaseViewPageFragment extends BaseFragment {
    private boolean isHintSet, isLoaded;
    public View contentView;

    private void resetFlags() {
        isHintSet = false;
        isLoaded = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetFlags();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isHintSet && getUserVisibleHint()) {
            // 第一显示到用户时调用
            onVisibleChanged(true);
            isLoaded = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // contentView is never assigned in this class. Until a subclass sets it, hints are ignored
        // here and isHintSet stays false, which leaves onViewCreated to deliver the first visible
        // callback.
        if (null == contentView) {
            return;
        }
        isHintSet = true;
        if (isVisibleToUser) {
            onVisibleChanged(true);
            isLoaded = true;
        } else if (isLoaded) {
            onVisibleChanged(false);
            isLoaded = false;
        }
    }

    /**
     * 在可见状态变化的时候回调
     *
     * @param visible true 当前可见，false 当前不可见
     */
    public void onVisibleChanged(boolean visible) {

    }

}
