/*
 * Relays between the interaction view and InteractionModel. Requests from the view go straight to
 * the model, and the model's asynchronous callbacks go straight back to the view, with no caching
 * or filtering in between.
 */
package com.elledor.webtv.module_circle.circle.msg.action;

import com.elledor.webtv.commonlib.entity.circle.InteractionMessageBean;

import java.util.List;

public class InteractionPresenter implements InteractionContract.InteractionPresenter {

    private final InteractionModel model;
    private final InteractionContract.InteractionView view;

    public InteractionPresenter(InteractionContract.InteractionView view) {
        this.view = view;
        // The model is created here with this presenter as its callback target, so each presenter
        // owns exactly one model.
        this.model = new InteractionModel(this);
    }

    @Override
    public void onLoaded(List<InteractionMessageBean> bean, int type) {
        view.showMessages(bean, type);
    }

    @Override
    public void markRead(int aMsgId) {
        model.markRead(aMsgId);
    }

    @Override
    public void loadMessages(int lastMsgId, int type) {
        model.fetchMessages(lastMsgId, type);
    }

    @Override
    public void onLoadFailed() {
        view.showError();
    }
}
