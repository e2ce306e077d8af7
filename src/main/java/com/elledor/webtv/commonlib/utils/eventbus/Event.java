/*
 * Groups the event payload classes sent over IBus. Each nested class stores what the poster passes
 * to its constructor, exposes it through getters and returns a fixed getTag. Tags are not unique:
 * refreshMessage gives 11, LoginMessage 1, CollectMessage and RadioEvent 2, refreshVote 4, and all
 * the others 0. A subscriber that must tell events apart has to go by class, which is also how the
 * greenrobot bus behind IBus matches subscribers. Constructors store references as given, so a
 * bean or list changed after posting changes what subscribers see.
 */
package com.elledor.webtv.commonlib.utils.eventbus;

import com.elledor.webtv.commonlib.entity.PushParametersBean;
import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.commonlib.entity.circle.ScoopListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeAcitivityBean;
import com.elledor.webtv.commonlib.entity.microvideo.ClassicProgramNoticeBean;

import java.util.List;

public class Event {
    /**
     * Carries a ScoopListBean and is the only event here with tag 11.
     */
    public static class refreshMessage implements IBus.IEvent{

        private ScoopListBean scoopList;

        /**
         * A null bean is stored as is and comes back from getScoopList.
         */
        public refreshMessage(ScoopListBean scoopList) {
            this.scoopList = scoopList;
        }

        public ScoopListBean getScoopList() {
            return scoopList;
        }

        @Override
        public int getTag() {
            return 11;
        }
    }

    /**
     * Login and logout use the same class and tag 1, so only the boolean tells them apart.
     */
    public static class LoginMessage implements IBus.IEvent {

        private boolean isLogin;

        public LoginMessage(boolean isLogin) {
            this.isLogin = isLogin;
        }

        public boolean getLoggedIn() {
            return isLogin;
        }

        @Override
        public int getTag() {
            return 1;
        }
    }

    /**
     * Carries one list position. PracticeCenterRefresh and circleRefresh hold the same single int
     * with the same tag, so only the class separates them.
     */
    public static class PracticeActRefresh implements IBus.IEvent {

        private int position;

        public PracticeActRefresh(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

        @Override
        public int getTag() {
            return 0;
        }
    }

    public static class PracticeCenterRefresh implements IBus.IEvent {

        private int position;

        public PracticeCenterRefresh(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

        @Override
        public int getTag() {
            return 0;
        }
    }

    public static class PracticeSignRefresh implements IBus.IEvent {

        private PracticeAcitivityBean activity;

        public PracticeSignRefresh(PracticeAcitivityBean activity) {
            this.activity = activity;
        }

        public PracticeAcitivityBean getActivity() {
            return activity;
        }

        @Override
        public int getTag() {
            return 0;
        }
    }

    /**
     * A signal with no payload: posting a new instance is the whole message, as it also is for
     * PlayerListRefresh, refreshVote, followNumRefresh, finishActivity, shareSuccess and DoVote.
     */
    public static class PracticeScoreRefresh implements IBus.IEvent {

        @Override
        public int getTag() {
            return 0;
        }
    }

    public static class PracticeHomeActRefresh implements IBus.IEvent {

        private List<PracticeAcitivityBean> activities;

        /**
         * A null list stays null for subscribers.
         */
        public PracticeHomeActRefresh(List<PracticeAcitivityBean> activities) {
            this.activities = activities;
        }

        public List<PracticeAcitivityBean> getActivities() {
            return activities;
        }

        @Override
        public int getTag() {
            return 0;
        }
    }

    public static class PracticeHomeNewsRefresh implements IBus.IEvent {

        private String news;

        public PracticeHomeNewsRefresh(String news) {
            this.news = news;
        }

        public String getNews() {
            return news;
        }

        @Override
        public int getTag() {
            return 0;
        }
    }

    /**
     * Shares tag 2 with RadioEvent.
     */
    public static class CollectMessage implements IBus.IEvent {

        private boolean isCollect;

        public CollectMessage(boolean isCollect) {
            this.isCollect = isCollect;
        }

        public boolean getCollected() {
            return isCollect;
        }

        @Override
        public int getTag() {
            return 2;
        }
    }

    /**
     * Holds two ints as given. The constructor takes left before right, the opposite of the field
     * order, so argument order matters.
     */
    public static class RadioEvent implements IBus.IEvent {

        private int right;
        private int left;

        public RadioEvent(int left, int right) {
            this.left=left;
            this.right = right;
        }

        public int getRight() {
            return right;
        }

        public int getLeft() {
            return left;
        }

        @Override
        public int getTag() {
            return 2;
        }
    }

    /**
     * Carries only an activity id as a String, unlike PracticeSignRefresh, which passes the whole
     * PracticeAcitivityBean.
     */
    public static class ActivityEvent implements IBus.IEvent {
        private String activityId;

        public ActivityEvent(String activityId) {
            this.activityId = activityId;
        }

        public String getActivityId() {
            return activityId;
        }

        @Override
        public int getTag() {
            return 0;
        }
    }

    public static class MessageRefresh implements IBus.IEvent {

        private String message;

        public MessageRefresh(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        @Override
        public int getTag() {
            return 0;
        }
    }

    public static class PlayerListRefresh implements IBus.IEvent {

        @Override
        public int getTag() {
            return 0;
        }
    }

    /**
     * Has no payload but, unlike the other empty events, reports tag 4.
     */
    public static class refreshVote implements IBus.IEvent {

        @Override
        public int getTag() {
            return 4;
        }
    }

    /**
     * Holds the index and new value of a praise count. The fields are public and mutable, and
     * every subscriber receives the same instance, so a change made by one subscriber is seen by
     * the ones after it.
     */
    public static class praiseRefreshEvent implements IBus.IEvent {
        public int praiseIndex;
        public int praiseValue;

        public praiseRefreshEvent(int praiseIndex, int praiseValue) {
            this.praiseIndex = praiseIndex;
            this.praiseValue = praiseValue;
        }

        public int getPraiseIndex() {
            return praiseIndex;
        }

        public int getPraiseValue() {
            return praiseValue;
        }

        @Override
        public int getTag() {
            return 0;
        }
    }

    public static class followNumRefresh implements IBus.IEvent {

        @Override
        public int getTag() {
            return 0;
        }
    }

    public static class finishActivity implements IBus.IEvent {

        @Override
        public int getTag() {
            return 0;
        }
    }

    /**
     * The comment count travels as a String, so subscribers receive it unparsed.
     */
    public static class refreshCommentNum implements IBus.IEvent {
        private String commentNum;

        public refreshCommentNum(String commentNum) {
            this.commentNum = commentNum;
        }

        public String getCommentNum() {
            return commentNum;
        }

        @Override
        public int getTag() {
            return 0;
        }
    }

    public static class shareSuccess implements IBus.IEvent {

        @Override
        public int getTag() {
            return 0;
        }
    }

    public static class backToTopEvent implements IBus.IEvent {
        private int index;

        public backToTopEvent(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        @Override
        public int getTag() {
            return 0;
        }
    }

    public static class circleRefresh implements IBus.IEvent {
        private int position;

        public circleRefresh(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

        @Override
        public int getTag() {
            return 0;
        }
    }

    /**
     * Carries only the CircleHomeBean, while CommentEvent pairs the same bean type with a position
     * and a count.
     */
    public static class circleLocalAdd implements IBus.IEvent {
        private CircleHomeBean circle;

        public circleLocalAdd(CircleHomeBean circle) {
            this.circle = circle;
        }

        public CircleHomeBean getCircle() {
            return circle;
        }

        @Override
        public int getTag() {
            return 0;
        }
    }

    /**
     * The bean, position and count are fixed at construction and exposed through getters only.
     */
    public static class CommentEvent implements IBus.IEvent {
        private CircleHomeBean circle;
        private int position;
        private int count;

        public CommentEvent(CircleHomeBean circle, int position, int count) {
            this.circle = circle;
            this.position = position;
            this.count = count;
        }

        public CircleHomeBean getCircle() {
            return circle;
        }

        public int getPosition() {
            return position;
        }

        public int getCount() {
            return count;
        }

        @Override
        public int getTag() {
            return 0;
        }
    }

    public static class DoVote implements IBus.IEvent {

        @Override
        public int getTag() {
            return 0;
        }
    }

    /**
     * Carries one String. MessageRefresh has the same shape and tag, so only the class tells them
     * apart.
     */
    public static class ShopTopRefresh implements IBus.IEvent {

        private String message;

        public ShopTopRefresh(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        @Override
        public int getTag() {
            return 0;
        }
    }

    /**
     * Wraps a ClassicProgramNoticeBean, stored by reference.
     */
    public static class ClassicNotice implements IBus.IEvent {

        private ClassicProgramNoticeBean notice;

        public ClassicNotice(ClassicProgramNoticeBean notice) {
            this.notice = notice;
        }

        public ClassicProgramNoticeBean getNotice() {
            return notice;
        }

        @Override
        public int getTag() {
            return 0;
        }
    }

    /**
     * Carries the PushParametersBean given by the poster, with tag 0 like most events here.
     */
    public static class pushSkip implements IBus.IEvent {

        private PushParametersBean pushParameters;

        public pushSkip(PushParametersBean pushParameters) {
            this.pushParameters = pushParameters;
        }

        public PushParametersBean getPushParameters() {
            return pushParameters;
        }

        @Override
        public int getTag() {
            return 0;
        }
    }
}
