/*
 * Declares the view, model and presenter roles for the interaction list. In the shown fragment,
 * type 0 replaces the list and type 1 appends to it. The first load argument is the id of the last
 * shown message, 0 for the top.
 */
package com.elledor.webtv.module_circle.circle.msg.action;

import com.elledor.webtv.commonlib.entity.circle.InteractionMessageBean;

import java.util.List;

public class InteractionContract {

    public interface InteractionView {
        void showMessages(List<InteractionMessageBean> list,int type);
        void showError();
    }

    public interface InteractionModel {
        void fetchMessages(int pageIndex,int type);
        void markRead(int type);
    }

    public interface InteractionPresenter {
        void loadMessages(int pageIndex,int type);
        void onLoaded(List<InteractionMessageBean> livingListBeanList,int type);
        void onLoadFailed();
        void markRead(int type);
    }
}
