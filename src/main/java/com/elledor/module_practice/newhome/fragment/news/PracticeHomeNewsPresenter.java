/*
 * Relays between view and model: requests pass to a model it creates with itself as the callback,
 * and the model's results return through showNews or showError to the view.
 */
package com.elledor.module_practice.newhome.fragment.news;

import com.elledor.webtv.commonlib.entity.news.NewsBean;

import java.util.List;

/**
 * description 首页-新闻列表的MVP-P类
 */
public class PracticeHomeNewsPresenter implements PracticeHomeNewsContract.PracticeHomeNewsPresenter{

    private PracticeHomeNewsContract.PracticeHomeNewsView view;

    private PracticeHomeNewsModel model;

    public PracticeHomeNewsPresenter(PracticeHomeNewsContract.PracticeHomeNewsView view) {
        this.view = view;
        // Each presenter owns one model, which keeps this presenter to report back.
        this.model = new PracticeHomeNewsModel(this);
    }

    @Override
    public void showError(String strErr) {
        view.showError(strErr);
    }

    @Override
    public void requestNews(String innerCode) {
        model.requestNews(innerCode);
    }

    @Override
    public void showNews(List<NewsBean> newsList) {
        view.showNews(newsList);
    }
}
