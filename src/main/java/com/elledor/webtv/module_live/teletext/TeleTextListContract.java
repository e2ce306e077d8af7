package com.elledor.webtv.module_live.teletext;

import com.elledor.webtv.commonlib.entity.live.TeleTextBean;

import java.util.List;

/**
 * Contract tying the list view, presenter and model together. In every callback, isRefresh is true
 * when the request was a load-more, i.e. its cursor was not "0".
 */
public interface TeleTextListContract {
    interface TeleTextListView {
        /**
         * 成功获取频道列表数据
         *
         * @param beans
         * @param isRefresh
         */
        void onListLoaded(List<TeleTextBean> beans, boolean isRefresh);

        /**
         * 空数据
         *
         * @param data
         * @param isRefresh
         */
        void onEmptyData(String data, boolean isRefresh);

        /**
         * 加载失败
         *
         * @param data
         * @param isRefresh
         */
        void onLoadError(String data, boolean isRefresh);

        /**
         * 解析数据失败
         *
         * @param data
         * @param isRefresh
         */
        void onParseError(String data, boolean isRefresh);

        /**
         * Called with the same bean that was passed to the check, so the view can navigate to it.
         */
        void onPasswordChecked(boolean isPass, TeleTextBean bean);
    }

    interface TeleTextListPresenter {
        /**
         * 成功获取频道列表数据
         *
         * @param beans
         * @param isRefresh
         */
        void onListLoaded(List<TeleTextBean> beans, boolean isRefresh);

        /**
         * 按状态码显示加载失败或空数据
         *
         * @param status
         * @param msg
         * @param isRefresh
         */
        void showStatus(int status, String msg, boolean isRefresh);

        /**
         * Forwards the password result together with the bean that was checked.
         */
        void onPasswordChecked(boolean isPass, TeleTextBean bean);

        /**
         * 获取频道列表数据
         *
         * @param lastId 最后的ID
         * @param type   频道类型
         */
        void requestList(String lastId, String type);

        /**
         * id is the scene id sent to the server; bean is carried through unchanged to the
         * callback.
         */
        void requestPasswordCheck(String id, String pass, TeleTextBean bean);
    }

    interface TeleTextListModel {

        /**
         * 获取频道列表数据
         *
         * @param lastId 最后的ID
         * @param type   频道类型
         */
        void requestList(String lastId, String type);

        void requestPasswordCheck(String id, String pass, TeleTextBean bean);
    }
}
