/*
 * Declares the program screen's roles: the view shows a grid of sections, an optional news block
 * and load states; the model loads sections or news; the presenter connects them and turns status
 * codes into view states.
 */
package com.elledor.webtv.module_news.news.information.program;

import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.entity.news.SectionBean;

import java.util.List;

public interface ProgramContract {
    interface ProgramView{
        void showSections(List<SectionBean> list);

        void showLoadFailed(String s);

        void showError(String s);

        void showEmpty(String s);

        void hideNews();

        void showNews(List<NewsBean> list);
    }

    interface ProgramModel{
        void loadSections(String sectionIds);

        void loadNews(String siteId,String catalogId);
    }

    interface ProgramPresenter{
        void showSections(List<SectionBean> list);

        void showStatus(int status, String s);

        void loadSections(String sectionIds);

        void loadNews(String siteId,String catalogId);

        void hideNews();

        void showNews(List<NewsBean> list);
    }
}
