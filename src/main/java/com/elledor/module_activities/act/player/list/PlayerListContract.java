/*
 * Declares the view, model and presenter contracts for the player list; PlayerListFragment
 * implements the view and receives player lists, empty and error states, search results and vote
 * outcomes.
 */
package com.elledor.module_activities.act.player.list;

import com.elledor.webtv.commonlib.entity.act.PlayerVOBean;

import java.util.List;

public class PlayerListContract {

    public interface PlayerListView {
        void showPlayers(List<PlayerVOBean> playerList);

        void showEmpty();

        void showError(String error);

        void onError(String message);

        void showNoData();

        void showSearchResults(List<PlayerVOBean> searchResults);

        void onVoteSuccess();

        void onVoteFailure(String message);
    }

    public interface PlayerListModel {
        /**
         * Two ways to fetch players: by page number, or after a given player id as a cursor, each
         * with a sort key.
         */
        void requestPlayers(String actId, String page, String sortKey);
        void requestPlayersAfterId(String actId, String lastId, String sortKey);

        void requestSearch(String actId,String keywords);

        /**
         * Vote request for one player by one user within one activity.
         */
        void requestVote(int actId, String userId, Integer playerId);
    }

    public interface PlayerListPresenter {
        void showPlayers(List<PlayerVOBean> playerList);

        void showPlayersWithKeyword(List<PlayerVOBean> playerList,String keywords);

        void showStatusMessage(int code, String message);

        void refreshPlayers();

        void loadPlayersByPage(String actId, String page, String sortKey);

        void loadPlayersAfterId(String actId,String lastId, String sortKey);

        void searchPlayers(String actId,String keywords);

        void votePlayer(int actId, String userId, Integer playerId);


    }
}
