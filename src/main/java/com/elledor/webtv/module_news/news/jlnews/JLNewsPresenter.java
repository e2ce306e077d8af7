/*
 * Links the detail activity to a JLNewsModel that it creates, passing load requests down by news
 * id and passing detail or error results back up to the activity.
 */
package com.elledor.webtv.module_news.news.jlnews;

import com.elledor.webtv.commonlib.entity.news.JLNewDetailBean;

public class JLNewsPresenter implements JLNewsContract.JLNewsPresenter {
    private JLNewsDetailActivity activity;
    private JLNewsModel model;

    public JLNewsPresenter(JLNewsDetailActivity activity) {
        this.activity = activity;
        this.model = new JLNewsModel(this);
    }

    @Override
    public void showDetail(JLNewDetailBean bean) {
        activity.showDetail(bean);
    }

    @Override
    public void loadDetail(String newsId) {
        model.loadDetail(newsId);
    }

    @Override
    public void showError(){
        activity.showError();
    }
}
