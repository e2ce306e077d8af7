/*
 * Declares empty view, presenter and model role interfaces for the small-video screen.
 */
package com.elledor.webtv.module_news.news.smallvideo;

public interface SmallVideoContract {

    interface SmallVideoView{

    }

    interface SmallVideoPresenter{

    }

    interface SmallVideoModel{

    }

}
