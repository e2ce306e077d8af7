/*
 * Defines the home tab screen's contract: the presenter turns a menu list into pages plus titles
 * and hands both to the view to show.
 */
package com.elledor.module_home.home.fragment2;

import androidx.fragment.app.Fragment;

import com.elledor.webtv.commonlib.entity.config.AppConfigBean;

import java.util.ArrayList;
import java.util.List;

public interface HomeContract {

    interface HomeView {
        /**
         * @描述 添加首页标签栏
         **/
        void showFragments(ArrayList<Fragment> fragments, String[] ids);
    }

    interface HomeViewPresenter {
        void loadMenus(List<AppConfigBean.ThreeMenus> threeMenus);
        void onDestroy();
    }
}
