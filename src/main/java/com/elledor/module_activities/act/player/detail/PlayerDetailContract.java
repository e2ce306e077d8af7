/*
 * Declares the three roles of the player detail screen: the view shows results and messages, the
 * model issues the network calls, and the presenter passes requests to the model and results back
 * to the view.
 */
package com.elledor.module_activities.act.player.detail;

import com.elledor.webtv.commonlib.entity.act.PlayerVOBean;

public class PlayerDetailContract {

  public interface PlayerDetailView {
    void onError(String message);

    void showPlayerDetail(PlayerVOBean playerVOBean);

    void showVoteSuccess();

    void showVoteMessage(String toastMsg);
  }

  public interface PlayerDetailModel {
    void vote(Integer actId, String userName, Integer playerId);
    void fetchPlayerDetail(String playerId);
  }

  public interface PlayerDetailPresenter {
    void showMessage(int type,String message);

    void showPlayerDetail(PlayerVOBean playerVOBean);

    void loadPlayerDetail(String playerId);

    void vote(Integer actId, String userName, Integer playerId);

    void onVoteSuccess();
  }
}
