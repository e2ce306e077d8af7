/*
 * Declares the three roles of a circle post row split into model, presenter and view. The model
 * sends the like, unlike and delete requests. The presenter accepts those same requests and also
 * carries the view's four callbacks, so results can pass from model to presenter to view. The
 * delete request carries the post list and its adapter, and refreshList receives the same pair.
 */
package com.elledor.webtv.module_circle.utils.itemview;

import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.util.List;

/**
 * Contract of the circle post rows (text, picture, video): likes and deleting one's own comment.
 */
public interface ItemViewContract {

    interface ItemView {
        void onLove(CircleHomeBean bean);

        void onCancelLove(CircleHomeBean bean);

        void refreshList(List<CircleHomeBean.PostList> list, CommonAdapter adapter);

        void showMessage(String message);
    }

    interface ItemPresenter {
        void loveTopic(String id, CircleHomeBean bean);

        void cancelLove(String id, CircleHomeBean bean);

        void deletePost(String id, List<CircleHomeBean.PostList> list, CommonAdapter adapter);

        void onLove(CircleHomeBean bean);

        void onCancelLove(CircleHomeBean bean);

        void refreshList(List<CircleHomeBean.PostList> list, CommonAdapter adapter);

        void showMessage(String message);
    }

    interface ItemModel {
        void loveTopic(String id, CircleHomeBean bean);

        void cancelLove(String id, CircleHomeBean bean);

        void deletePost(String id, List<CircleHomeBean.PostList> list, CommonAdapter adapter);
    }
}
