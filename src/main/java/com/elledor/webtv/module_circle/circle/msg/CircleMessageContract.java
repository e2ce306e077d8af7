/*
 * Pairs a view with no methods with a model and presenter that each expose only markRead.
 */
package com.elledor.webtv.module_circle.circle.msg;

public class CircleMessageContract {

    public interface CirclMessageView {

    }

    public interface CircleMessageModel {
        void markRead();
    }

    public interface CircleMessagePresenter {
        void markRead();
    }

}
