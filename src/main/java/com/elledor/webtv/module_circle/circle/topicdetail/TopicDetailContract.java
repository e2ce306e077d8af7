/*
 * Declares the three roles of the topic detail screen. The presenter takes requests such as
 * loading detail and tags, joining a topic and replying, and hands them to the model. It relays
 * results back through its show methods. The view holds the display callbacks those relays reach,
 * with separate empty, failure, success, loading-error and toast states.
 */
package com.elledor.webtv.module_circle.circle.topicdetail;

import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.commonlib.entity.intergral.CoinBean;

import java.util.List;

public interface TopicDetailContract {
    /**
     * Two-way middle layer: its load, join and reply methods start work, and its show methods pass
     * results on to the view.
     */
    interface TopicDetailPresenter{
        void showMessage(String msg);

        void showResult(int type, String msg, int topicId);

        void loadDetail();

        void showTags(CircleHomeBean.TagList tagList);

        /**
         * type selects which view state callback receives msg; the implementing presenter defines
         * the mapping.
         */
        void showStatus(int type, String msg);

        void joinTopic(String topicId,String content);

        void publishReply(String content,String dstId,String topicId);

        void loadTags(String id);

        void showTopicList(List<CircleHomeBean> list, boolean isRefresh);

        void showJoinNum(String msg);

        void showCoinReward(CoinBean coinBean);

        void showNotice(String msg);
    }

    /**
     * Work side, with the same load, join, reply and tag requests as the presenter but no display
     * methods.
     */
    interface TopicDetailModel{
        void loadDetail();

        void joinTopic(String content,String topicId);

        void publishReply(String content,String dstId,String topicId);

        void loadTags(String id);
    }

    interface TopicDetailView{
        /**
         * 显示消息
         */
        void showMessage(String msg);
        /**
         * 参与话题结果
         */
        void showResult(int coin,String msg,int topicId);
        /**
         * 展示标签列表
         */
        void showTags(CircleHomeBean.TagList tagList);
        /**
         * 显示加载错误
         */
        void showLoadingError(String msg);
        /**
         * 显示加载到空数据
         */
        void showEmpty(String msg);
        /**
         * 显示加载失败或网络异常
         */
        void showFailure(String msg);
        /**
         * 显示提示消息
         */
        void showToast(String msg);
        /**
         * 显示成功
         */
        void showSuccess(String msg);

        /**
         * 显示下拉加载更多列表
         */
        void showTopicList(List<CircleHomeBean> list, boolean isRefresh);

        void showJoinNum(String num);

        /**
         * 显示金币奖励信息
         */
        void showCoinReward(CoinBean coinBean);

        void showNotice(String msg);
    }
}
