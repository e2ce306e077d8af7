/*
 * Declares the three roles of the search screen: the view shows results or errors, the model runs
 * the query, and the presenter sits between them. The presenter also carries the view's two
 * display callbacks so the model can report through it. The page is passed as a string.
 */
package com.elledor.module_practice.volunteer.newlist.search;

import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerBean;

import java.util.List;

/**
 * 志愿者搜索页-协议类
 */
public interface PracticeVolSearchContract {
    interface PracticeVolSearchView{
        /**
         *功能描述 展示志愿者信息
         */
        void showVolunteers(List<PracticeVolunteerBean> practiceVolunteerBeanList, boolean isMore);
        /**
         *功能描述 错误提示
         */
        void showError(String errorMessage, boolean isLoadMore);
    }

    /**
     * The boolean flags are true when the request page was not "1".
     */
    interface PracticeVolSearchPresenter{
        /**
         *功能描述 展示志愿者信息
         */
        void showVolunteers (List<PracticeVolunteerBean> practiceVolunteerBeanList, boolean isMore);
        /**
         *功能描述 查询志愿者
         */
        void searchVolunteers (String key, String page);
        /**
         *功能描述 错误提示
         */
        void showError(String errorMessage, boolean isLoadMore);
    }

    interface PracticeVolSearchModel{
        /**
         *功能描述 查询志愿者
         */
        void searchVolunteers(String key, String page);
    }

}
