/*
 * Holds the event payload types posted through IBus, each a small value object with a getTag
 * number. Nine return tag 0, and the other six use 1, 2, 4, 10 and 11, where 2 appears twice.
 */
package com.elledor.webtv.module_live.utils;

import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.commonlib.entity.circle.ScoopListBean;
import com.elledor.webtv.commonlib.utils.eventbus.IBus;

public class Event {
    //刷新新消息
    public static class MessageRefresh implements IBus.IEvent {
        private String message;

        /**
         * The message text is set once here and has no setter, so the payload stays fixed after
         * the event is posted.
         */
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

    //关闭页面
    public static class finishActivity implements IBus.IEvent {

        @Override
        public int getTag() {
            return 0;
        }
    }

    //本地列表加一
    public static class circleLocalAdd implements IBus.IEvent {
        /**
         * Only a getter exposes this bean, so receivers get the same object reference the sender
         * passed in.
         */
        private CircleHomeBean bean;

        public circleLocalAdd(CircleHomeBean bean) {
            this.bean = bean;
        }

        public CircleHomeBean getBean() {
            return bean;
        }

        @Override
        public int getTag() {
            return 0;
        }
    }

    public static class circleRefresh implements IBus.IEvent {
        /**
         * Only stored and returned; which list this position indexes is decided by sender and
         * receiver.
         */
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

    public static class backToTopEvent implements IBus.IEvent {
        private int position;

        public backToTopEvent(int position) {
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
     * Carries no data; receivers react to the event type alone.
     */
    public static class followNumRefresh implements IBus.IEvent {

        @Override
        public int getTag() {
            return 0;
        }
    }

    public static class praiseRefreshEvent implements IBus.IEvent {
        /**
         * Unlike the other events, these fields are public and can be changed after construction,
         * even though getters are also provided.
         */
        public int position, count;

        public praiseRefreshEvent(int position, int count) {
            this.position = position;
            this.count = count;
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

    public static class ActivityEvent implements IBus.IEvent {
        private String text;

        public ActivityEvent(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        @Override
        public int getTag() {
            return 0;
        }
    }

    /**
     * Bundles a bean with a position and a count so one event can both identify the item and carry
     * its new number.
     */
    public static class CommentEvent implements IBus.IEvent {
        private CircleHomeBean bean;
        private int position;
        private int count;

        public CommentEvent(CircleHomeBean bean, int position, int count) {
            this.bean = bean;
            this.position = position;
            this.count = count;
        }

        public CircleHomeBean getBean() {
            return bean;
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

    public static class RadioEvent implements IBus.IEvent {

        private int first;
        private int second;

        public RadioEvent(int first, int second) {
            this.first = first;
            this.second = second;
        }

        public int getSecond() {
            return second;
        }

        public int getFirst() {
            return first;
        }

        @Override
        public int getTag() {
            // Tag 2 is also returned by CollectMessage, so a receiver that tells events apart by
            // tag alone cannot separate these two and has to check the class.
            return 2;
        }
    }

    /**
     * Carries no data, with tag 4.
     */
    public static class refreshVote implements IBus.IEvent {

        @Override
        public int getTag() {
            return 4;
        }
    }


    public static class refreshMessage implements IBus.IEvent {
        private ScoopListBean bean;

        public refreshMessage(ScoopListBean bean) {
            this.bean = bean;
        }

        public ScoopListBean getBean() {
            return bean;
        }

        @Override
        public int getTag() {
            // Tag 11 is unique in this set, next to TeleTextEventMessage's 10.
            return 11;
        }
    }

    public static class LoginMessage implements IBus.IEvent {
        private boolean isLogin;

        public LoginMessage(boolean isLogin) {
            this.isLogin = isLogin;
        }

        /**
         * Returns the login flag given at construction; there is no way to change it afterwards.
         */
        public boolean getLogin() {
            return isLogin;
        }

        @Override
        public int getTag() {
            return 1;
        }
    }


    public static class CollectMessage implements IBus.IEvent {
        private boolean isCollect;

        public CollectMessage(boolean isCollect) {
            this.isCollect = isCollect;
        }

        /**
         * Returns the collect flag set in the constructor.
         */
        public boolean getCollect() {
            return isCollect;
        }

        @Override
        public int getTag() {
            return 2;
        }
    }

    public static class TeleTextEventMessage implements IBus.IEvent {
        private AVIMTypedMessage message;

        /**
         * Wraps an instant-messaging typed message so it can travel over IBus with tag 10.
         */
        public TeleTextEventMessage(AVIMTypedMessage message) {
            this.message = message;
        }

        public AVIMTypedMessage getMessage() {
            return message;
        }

        @Override
        public int getTag() {
            return 10;
        }
    }

}
