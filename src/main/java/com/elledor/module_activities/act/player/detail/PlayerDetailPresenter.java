/*
 * Relays between a PlayerDetailView and a PlayerDetailModel that it creates itself. It passes
 * itself to the model, so network results come back through these methods and on to the view.
 */
package com.elledor.module_activities.act.player.detail;

import com.elledor.webtv.commonlib.entity.act.PlayerVOBean;

public class PlayerDetailPresenter implements PlayerDetailContract.PlayerDetailPresenter {

    private final PlayerDetailContract.PlayerDetailView view;
    private final PlayerDetailModel model;

    public PlayerDetailPresenter(PlayerDetailContract.PlayerDetailView view) {
        this.view = view;
        // The model keeps this reference, so the presenter and the model refer to each other.
        this.model = new PlayerDetailModel(this);
    }

    @Override
    public void showMessage(int type, String message) {
        // Type 1 goes to onError; every other type, including the 2 the model uses, goes to
        // showVoteMessage.
        switch (type) {
            case 1:
                this.view.onError(message);
                break;
            default:
                this.view.showVoteMessage(message);
                break;
        }
    }

    @Override
    public void showPlayerDetail(PlayerVOBean playerVOBean) {
        this.view.showPlayerDetail(playerVOBean);
    }

    @Override
    public void loadPlayerDetail(String playerId) {
        this.model.fetchPlayerDetail(playerId);
    }

    @Override
    public void vote(Integer actId, String userName, Integer playerId) {
        this.model.vote(actId, userName, playerId);
    }

    @Override
    public void onVoteSuccess() {
        this.view.showVoteSuccess();
    }

}
