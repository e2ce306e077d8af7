/*
 * Defines the three roles of the city-tab screen. The view asks the presenter for cities, the
 * presenter asks the model, and the model reports back through the presenter's showCities or
 * showError.
 */
package com.elledor.webtv.module_news.news.jlnews.multi;

import com.elledor.webtv.commonlib.entity.news.JLCityBean;

import java.util.List;

public interface JLMultiNewsContract {

  public interface JLMultiNewsView{
    void showCities(List<JLCityBean> dataBeans);
    void showError();
  }

  public interface JLMultiNewsPresenter{
    void loadCities();
    void showCities(List<JLCityBean> dataBeans);
    void showError();
  }

  public interface JLMultiNewsModel{
    void loadCities();
  }
}
