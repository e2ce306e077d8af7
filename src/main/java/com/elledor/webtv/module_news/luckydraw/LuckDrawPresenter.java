/*
 * Connects the view and the model: it builds its own model and passes itself, so the model's
 * results come back here. It forwards load requests and turns each model result code into one view
 * state.
 */
package com.elledor.webtv.module_news.luckydraw;

import com.elledor.webtv.commonlib.entity.news.SectionBean;

import java.util.List;

public class LuckDrawPresenter implements LuckDrawContract.LuckDrawPresenter {
    private LuckDrawContract.LuckDrawView view;
    private LuckDrawModel model;

    public LuckDrawPresenter(LuckDrawContract.LuckDrawView view) {
        this.view = view;
        model = new LuckDrawModel(this);
    }

    @Override
    public void loadSections(String menuId, String type) {
        model.requestSections(menuId, type);
    }

    @Override
    public void onModelResult(int fState, String msg) {
        // Code 0 shows the load failure and code 2 the default tabs; any other code, such as the
        // model's 1, shows the error. Placing default before case 2 does not change matching,
        // since the switch jumps by value.
        switch (fState) {
            case 0:
                view.showLoadFailure(msg);
                break;
            default:
                view.showError(msg);
                break;
            case 2:
                view.showDefaultTabs();
                break;

        }
    }

    @Override
    public void showSections(List<SectionBean> data) {
        view.showSections(data);
    }
}
