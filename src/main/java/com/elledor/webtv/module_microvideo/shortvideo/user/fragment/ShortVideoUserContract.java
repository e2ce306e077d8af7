/*
 * Declares the video-list roles for one user's videos. A load takes a phone, a page number as text
 * and a list type. Results or error messages come back with a flag that is true when the request
 * was not for page "1".
 */
package com.elledor.webtv.module_microvideo.shortvideo.user.fragment;

import com.elledor.webtv.commonlib.entity.microvideo.ShortVideoBean;

import java.util.List;

public interface ShortVideoUserContract {
    interface ShortVideoUserView {
        void showError(String msg,boolean loadFromRefresh); // 显示错误。
        void showVideos(List<ShortVideoBean> videos,boolean refreshFromLoad); // 显示视频。
    }

    interface ShortVideoUserPresenter {
        void loadVideos(String phone,String page,int type);
        void showError(String msg,boolean refreshFromLoad); // 显示错误。
        void showVideos(List<ShortVideoBean> videos,boolean refreshFromLoad); // 显示视频。
    }
    
    interface ShortVideoUserModel {
        void loadVideos(String phone,String page,int type);
    }
}
