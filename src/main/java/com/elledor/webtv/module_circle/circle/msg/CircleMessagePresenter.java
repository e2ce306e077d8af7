/*
 * Forwards markRead to a CircleMessageModel it creates itself; the view passed in is kept in a
 * final field.
 */
package com.elledor.webtv.module_circle.circle.msg;

public class CircleMessagePresenter implements CircleMessageContract.CircleMessagePresenter {

    private final CircleMessageContract.CirclMessageView view;
    private final CircleMessageModel model;

    public CircleMessagePresenter(CircleMessageContract.CirclMessageView view) {
        this.view = view;
        this.model = new CircleMessageModel();
    }

    @Override
    public void markRead() {
        model.markRead();
    }
}
