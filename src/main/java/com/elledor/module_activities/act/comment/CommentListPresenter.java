/*
 * Turns loaded activity comments into display-ready pages. The model calls back onCommentsLoaded,
 * which shows an empty state for a null or empty list; otherwise it rewrites each comment's time
 * into a relative label and passes the page through a time check before handing it to the view.
 * Post and load requests go straight to the model, and the model's error, post and message
 * callbacks go straight to the view. lastCommentTime is the only state kept between pages: a
 * refresh sets it, and a further page may update it.
 */
package com.elledor.module_activities.act.comment;

import com.elledor.webtv.commonlib.entity.act.ActCommentBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommentListPresenter implements CommentListContract.CommentListPresenter {
    private final CommentListModel model;
    private final CommentListContract.CommentListView view;
    /**
     * Epoch millis of the last comment in the most recent accepted page.
     */
    private long lastCommentTime;

    public CommentListPresenter(CommentListContract.CommentListView view) {
        // The view is assigned before the model is built, so it is already set when the model
        // takes this presenter as its callback target.
        this.view = view;
        model = new CommentListModel(this);
    }

    @Override
    public void onLoadError(String message, boolean isRefresh) {
        view.showLoadError(message, isRefresh);
    }

    /**
     * 过滤评论数据，按时间
     */
    private boolean filterAndUpdateTime(boolean isRefresh, List<ActCommentBean> list) {
        // Returns false only when, on a non-refresh page, the first comment's parsed time is
        // earlier than lastCommentTime; the view is then not called at all. On refresh the page is
        // always accepted and lastCommentTime becomes the last item's time. If a time string does
        // not match yyyy-MM-dd HH:mm:ss, the ParseException is printed and the page is accepted
        // with lastCommentTime left unchanged. The list must be non-empty, which onCommentsLoaded
        // ensures.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            if (isRefresh) {
                lastCommentTime = sdf.parse(list.get(list.size() - 1).getCommentTime()).getTime();
            } else {
                if (sdf.parse(list.get(0).getCommentTime()).getTime() < lastCommentTime) {
                    return false;
                }
                lastCommentTime = sdf.parse(list.get(list.size() - 1).getCommentTime()).getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 格式化评论时间
     */
    private void formatCommentTimes(List<ActCommentBean> list) {
        // Rewrites each bean's commentTime in place. Every item is compared against one clock
        // reading taken before the loop, so all items use the same now. A time that fails to parse
        // is printed and left as it was.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.US);//年的格式
        SimpleDateFormat monthFormat = new SimpleDateFormat("MM-dd", Locale.US);//月和日的格式
        SimpleDateFormat historyFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);//年月日的格式
        long currentTime = System.currentTimeMillis();
        for (ActCommentBean bean : list) {
            String commentTime = bean.getCommentTime();
            try {
                Date d = sdf.parse(commentTime);
                long commentTimeMillis = d.getTime();
                // A time later than now shows as 刚刚 rather than as a negative age.
                if (commentTimeMillis > currentTime) {
                    bean.setCommentTime("刚刚");
                } else {
                    // Within the same calendar year, the elapsed seconds choose the label; a
                    // different year falls through to the full yyyy-MM-dd form.
                    if (yearFormat.format(commentTimeMillis).equals(yearFormat.format(currentTime))) {
                        //同一年的
                        long between = (currentTime - commentTimeMillis) / 1000;
                        // Example: 0 s gives 刚刚, 45 s gives 45秒前, and 60 s still gives 60秒前
                        // because the bound is inclusive. 90 s on the same day gives 1分钟前 and 7300
                        // s gives 2小时前 by integer division. An age that crosses midnight gets the
                        // plain MM-dd date instead.
                        if (between <= 60) {
                            if (between == 0) {
                                bean.setCommentTime("刚刚");
                            } else {
                                bean.setCommentTime(between + "秒前");
                            }
                        } else if (between <= 3600) {
                            //1 分钟-60分钟内
                            if (monthFormat.format(currentTime).equals(monthFormat.format(commentTimeMillis))) {
                                //该评论就在今天
                                bean.setCommentTime(between / 60 + "分钟前");
                            } else {
                                //不是当天的话
                                bean.setCommentTime(monthFormat.format(commentTimeMillis));
                            }
                        } else if (between <= 86400) {
                            //1小时-24小时
                            if (monthFormat.format(currentTime).equals(monthFormat.format(commentTimeMillis))) {
                                //该评论就在今天
                                bean.setCommentTime(between / 3600 + "小时前");
                            } else {
                                //不是当天的话
                                bean.setCommentTime(monthFormat.format(commentTimeMillis));
                            }
                        } else {
                            // Anything more than 86400 s old in the same year shows only MM-dd.
                            bean.setCommentTime(monthFormat.format(commentTimeMillis));
                        }
                    } else {
                        bean.setCommentTime(historyFormat.format(commentTimeMillis));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCommentsLoaded(List<ActCommentBean> list, boolean isRefresh) {
        // A null or empty page goes to showEmpty and leaves lastCommentTime untouched.
        if (list == null || list.size() == 0) {
            view.showEmpty(isRefresh);
        } else {
            formatCommentTimes(list);
            //按时间过滤
            if (filterAndUpdateTime(isRefresh, list)) {
                // A rejected page produces no view call, so the view receives neither comments nor
                // an empty state.
                view.showComments(list, isRefresh);
            }
        }
    }

    @Override
    public void onPostResult(boolean isSuccess, String message) {
        view.showPostResult(isSuccess, message);
    }

    @Override
    public void postComment(int actId, String content) {
        model.postComment(actId, content);
    }

    @Override
    public void loadComments(int actId, int lastCommentId) {
        model.loadComments(actId, lastCommentId);
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }
}
