/*
 * Declares the model, presenter and view roles of a paged mixed list, where the model reports
 * outcomes to the presenter and the presenter drives the view.
 */
package com.elledor.webtv.module_live.teletext.mixlive;

import com.elledor.webtv.commonlib.entity.live.MixListBean;

import java.util.List;

public interface MixLiveListContract {
  interface MixLiveModel{
    void loadList(String lastId,String type);
  }



  interface MixLivePresenter{
    /**
     * Type is an outcome code, which the presenter maps to one of the view's state methods.
     */
    void handleResult(int type,String message);
    void onDataLoaded(List<MixListBean> list, boolean isAdd);

    void loadList(String lastId, String type);
  }

  interface MixLiveView{
    void showError(String message);
    void showData(List<MixListBean> list, boolean isAdd);
    void showNetworkError(String message);

    void showEmpty(String message);

    void showToast(String message);

    void showNoMore(String message);

  }

}
