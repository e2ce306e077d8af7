/*
 * Declares the three roles of the lucky-draw screen by their method signatures: a view that only
 * receives outcomes, a model that only issues requests, and a presenter that carries both, taking
 * load, query and submit calls and relaying results. The presenter's result methods sit between
 * the model and the view. Its error methods take an extra int flag, and its showLive lacks the
 * boolean status that the view's showLive needs, so the presenter must work out those values
 * before calling the view.
 */
package com.elledor.webtv.module_news.luckydraw.fragment;

import com.elledor.webtv.commonlib.entity.news.LuckDrawInfoBean;
import com.elledor.webtv.commonlib.entity.news.LuckDrawLiveBean;
import com.elledor.webtv.commonlib.entity.news.LuckDrawPhaseBean;
import com.elledor.webtv.commonlib.entity.news.NewsBean;

import java.util.List;

public interface LuckDrawFragmentContract {

    /**
     * Load, query and submit methods match the model's one for one, and show methods match the
     * view's, apart from the flag and status differences noted above.
     */
    interface LuckDrawPresenter {
        void showInvoices(boolean status, List<LuckDrawInfoBean> infoList);

        void showInvoiceQueryError(int flag, String error);

        void showSubmitResult(boolean status, String msg);

        void showPhase(LuckDrawPhaseBean phase);

        void showNews(boolean status, List<NewsBean> newsList);

        void showLive(List<LuckDrawLiveBean> liveList);

        void showPhaseError(int flag, String error);

        void showTicketQueryError(int flag, String error);

        void showTickets(List<LuckDrawInfoBean> infoList);

        void loadNews(String sections);

        void loadLive(String menuId, String menuSecType);

        void queryTickets(String phoneNum);

        void loadPhase();

        void queryInvoices(String phoneNum);

        void submitInvoice(String code, String codeNum, String money, String
                receiptDate, String phoneNum, String businessName);

    }

    /**
     * Every method here is a sink for results; errors arrive already reduced to a single message
     * string.
     */
    interface LuckDrawView {

        void showInvoices(boolean status, List<LuckDrawInfoBean> infoList);

        void showInvoiceQueryError(String error);

        void showSubmitResult(boolean status, String msg);

        void showPhase(LuckDrawPhaseBean phase);

        void showNews(boolean status, List<NewsBean> newsList);

        void showLive(boolean status, List<LuckDrawLiveBean> liveList);

        void showPhaseError(String error);

        void showTicketQueryError(String error);

        void showTickets(List<LuckDrawInfoBean> infoList);

    }

    /**
     * Every method returns void, so outcomes have to reach the presenter by some other route than
     * a return value.
     */
    interface LuckDrawModel {

        void loadNews(String sections);

        void loadLive(String menuId, String menuSecType);

        void queryTickets(String phoneNum);

        void loadPhase();

        void queryInvoices(String phoneNum);

        void submitInvoice(String code, String codeNum, String money, String
                receiptDate, String phoneNum, String businessName);


    }

}
