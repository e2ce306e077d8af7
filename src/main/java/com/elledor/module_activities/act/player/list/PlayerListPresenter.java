/*
 * Connects the player list view to a PlayerListModel it creates with itself as the callback. Load,
 * search and vote requests are forwarded to the model. The model's results come back here, where
 * empty lists and status codes decide which view method runs.
 */
package com.elledor.module_activities.act.player.list;

import com.elledor.webtv.commonlib.entity.act.PlayerVOBean;

import java.util.List;

public class PlayerListPresenter implements PlayerListContract.PlayerListPresenter{

    private final PlayerListModel model;

    private final PlayerListContract.PlayerListView view;

    public PlayerListPresenter(PlayerListContract.PlayerListView view) {
        this.view = view;
        model = new PlayerListModel(this);
    }

    @Override
    public void loadPlayersByPage(String actId, String page, String type) {
        model.requestPlayers(actId, page, type);
    }

    @Override
    public void loadPlayersAfterId(String actId, String playerId, String type) {
        model.requestPlayersAfterId(actId, playerId, type);
    }

    @Override
    public void searchPlayers(String actId, String text) {
        model.requestSearch(actId, text);
    }

    @Override
    public void votePlayer(int actId, String userName, Integer playerId) {
        model.requestVote(actId,userName,playerId);
    }

    @Override
    public void refreshPlayers() {
        // A successful vote is only reported to the view; no list is reloaded here.
        view.onVoteSuccess();
    }

    @Override
    public void showPlayers(List<PlayerVOBean> playerVOBeanList) {
        // A null list and an empty list both count as no match and show a fixed message.
        if (playerVOBeanList == null || playerVOBeanList.size() == 0) {
            view.showError("没有查询到相关信息");
        } else {
            view.showSearchResults(playerVOBeanList);
        }
    }

    @Override
    public void showPlayersWithKeyword(List<PlayerVOBean> playerVOBeanList, String keyword) {
        // Null and empty lists are handled the same way. With keyword "1" the view gets showEmpty;
        // with "2" it gets showNoData. The keyword is read only when the list is empty, and in
        // that case it must not be null.
        if (playerVOBeanList == null || playerVOBeanList.size() == 0) {
            if (keyword.equals("1")) {
                view.showEmpty();
            } else {
                view.showNoData();
            }
        } else {
            view.showPlayers(playerVOBeanList);
        }
    }

    @Override
    public void showStatusMessage(int statusCode, String s) {
        // Code 1 goes to onError for load failures, 2 to onVoteFailure, and 3 to showError. Any
        // other code is ignored.
        switch (statusCode){
            case 1:
                view.onError(s);
                break;
            case 2:
                view.onVoteFailure(s);
                break;
            case 3:
                view.showError(s);
                break;
        }
    }
}
