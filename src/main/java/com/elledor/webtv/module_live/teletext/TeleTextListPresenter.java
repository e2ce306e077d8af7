/*
 * Relays between the list screen and its model. The view creates it and it creates the model with
 * itself as the callback target, so requests go view to presenter to model and results return
 * along the same path. showStatus turns a numeric status into one of three view callbacks.
 */
package com.elledor.webtv.module_live.teletext;

import com.elledor.webtv.commonlib.entity.live.TeleTextBean;

import java.util.List;

public class TeleTextListPresenter implements TeleTextListContract.TeleTextListPresenter {
    private TeleTextListContract.TeleTextListView view;
    private TeleTextListModel model;

    public TeleTextListPresenter(TeleTextListContract.TeleTextListView view) {
        this.view = view;
        model = new TeleTextListModel(this);
    }

    /**
     * 获取频道列表数据
     *
     * @param lastId
     * @param type
     */
    public void requestList(String lastId, String type) {
        model.requestList(lastId, type);
    }

    /**
     * 成功获取频道列表数据
     *
     * @param beans
     * @param isRefresh
     */
    public void onListLoaded(List<TeleTextBean> beans, boolean isRefresh) {
        view.onListLoaded(beans, isRefresh);
    }

    @Override
    public void requestPasswordCheck(String id, String pass, TeleTextBean bean) {
        model.requestPasswordCheck(id, pass, bean);
    }

    /**
     * 按状态码显示加载失败或空数据
     *
     * @param status
     * @param msg
     * @param isRefresh
     */
    public void showStatus(int status, String msg, boolean isRefresh) {
        // Status 0 maps to load error, 1 to parse error and 2 to empty data; any other value calls
        // no view method.
        switch (status) {
            case 0: // 加载失败
                view.onLoadError(msg, isRefresh);
                break;
            case 1:  //解析错误
                view.onParseError(msg, isRefresh);
                break;
            case 2:  //空数据
                view.onEmptyData(msg, isRefresh);
                break;
        }
    }

    @Override
    public void onPasswordChecked(boolean isPass, TeleTextBean bean) {
        view.onPasswordChecked(isPass, bean);
    }
}
