/*
 * Connects the view and model: it builds its own model, forwards loadWinners to it and relays the
 * model's answers back to the activity. dispatchResult maps codes to view methods: 0 to showEmpty,
 * 1 and 5 to showToast, 2 to showError, 3 to stopRefreshing and 4 to showFailure.
 */
package com.elledor.webtv.module_news.luckydraw.detail;

import com.elledor.webtv.commonlib.entity.news.LuckDrawInfoBean;

import java.util.List;

public class LuckDrawWinnerDetailPresenter implements LuckDrawWinnerDetailContract.LuckDrawWinnerDetailPresenter {
    private LuckDrawWinnerDetailModel model;
    private LuckDrawWinnerDetailActivity view;

    public LuckDrawWinnerDetailPresenter(LuckDrawWinnerDetailActivity view) {
        this.view = view;
        model = new LuckDrawWinnerDetailModel(this);
    }

    @Override
    public void showList(boolean isLoadMore, List<LuckDrawInfoBean> mList) {
        view.showList(isLoadMore, mList);
    }

    @Override
    public void dispatchResult(int code, String data) {
        // A code outside 0 to 5 matches no case, so the view is not called at all.
        switch (code) {
            case 0:
                view.showEmpty(data);
                break;
            case 1:
                view.showToast(data);
                break;
            case 2:
                view.showError(data);
                break;
            case 3:
                view.stopRefreshing(data);
                break;
            case 4:
                view.showFailure(data);
                break;
            case 5:
                view.showToast(data);
                break;
        }
    }

    @Override
    public void loadWinners(String phoneNum, String lastId) {
        model.loadWinners(phoneNum, lastId);
    }
}
