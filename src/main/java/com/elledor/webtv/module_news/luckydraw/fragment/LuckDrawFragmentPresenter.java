/*
 * Connects the lucky-draw fragment to its model: request calls from the fragment are forwarded
 * unchanged to a model the presenter creates itself, and the model's results are relayed back to
 * the fragment. Most relays pass their arguments straight through. The error methods reduce the
 * int flag to a message string, and showLive works out the boolean the view expects from the list
 * contents. Both the fragment and the model are held for the presenter's whole life.
 */
package com.elledor.webtv.module_news.luckydraw.fragment;

import com.elledor.webtv.commonlib.entity.news.LuckDrawInfoBean;
import com.elledor.webtv.commonlib.entity.news.LuckDrawLiveBean;
import com.elledor.webtv.commonlib.entity.news.LuckDrawPhaseBean;
import com.elledor.webtv.commonlib.entity.news.NewsBean;

import java.util.List;

public class LuckDrawFragmentPresenter implements LuckDrawFragmentContract.LuckDrawPresenter {

    private LuckDrawFragment fragment;

    private LuckDrawFragmentModel model;

    /**
     * The model is built with this presenter, so every model callback returns here and from here
     * reaches this one fragment.
     */
    public LuckDrawFragmentPresenter(LuckDrawFragment fragment) {
        this.fragment = fragment;
        this.model = new LuckDrawFragmentModel(this);
    }

    @Override
    public void showInvoices(boolean status, List<LuckDrawInfoBean> infoList) {
        this.fragment.showInvoices(status, infoList);
    }

    @Override
    public void showInvoiceQueryError(int flag, String error){
        // Flags 0 and 1 both show the caller's message; any other flag replaces it with a generic
        // one. For example, flag 1 from the model shows its query-failed text, while a flag of 2
        // would show "查询失败！" instead.
        switch (flag){
            case 0:
                this.fragment.showInvoiceQueryError(error);
                break;
            case 1:
                this.fragment.showInvoiceQueryError(error);
                break;
            default:
                this.fragment.showInvoiceQueryError("查询失败！");
                break;
        }
    }

    @Override
    public void submitInvoice(String code, String codeNum, String money, String receiptDate, String phoneNum, String businessName) {
        this.model.submitInvoice(code, codeNum, money, receiptDate, phoneNum, businessName);
    }

    @Override
    public void showSubmitResult(boolean status, String msg) {
        this.fragment.showSubmitResult(status, msg);
    }

    @Override
    public void queryInvoices(String phoneNum) {
        this.model.queryInvoices(phoneNum);
    }

    @Override
    public void loadPhase() {
        this.model.loadPhase();
    }

    @Override
    public void showPhase(LuckDrawPhaseBean phase) {
        this.fragment.showPhase(phase);
    }

    @Override
    public void loadNews(String sections) {
        this.model.loadNews(sections);
    }

    @Override
    public void showNews(boolean status, List<NewsBean> newsList) {
        this.fragment.showNews(status, newsList);
    }

    @Override
    public void loadLive(String menuId, String menuSecType) {
        this.model.loadLive(menuId, menuSecType);
    }

    @Override
    public void showLive(List<LuckDrawLiveBean> liveList) {
        boolean hasMenuLive = false;
        // True only when the list, its first element and that element's getMenuLive() are all
        // non-null. The model never sends an empty list, only null, so get(0) is reached only for
        // lists holding at least one item.
        if (liveList != null && liveList.get(0) != null && liveList.get(0).getMenuLive() != null) {
            hasMenuLive = true;
        }
        this.fragment.showLive(hasMenuLive, liveList);
    }

    @Override
    public void showPhaseError(int flag, String error) {
        // The flag is ignored here; both of the model's calls pass 1 anyway.
        this.fragment.showPhaseError(error);
    }

    @Override
    public void showTicketQueryError(int flag, String error) {
        // Same flag handling as showInvoiceQueryError: 0 and 1 keep the message, anything else
        // gets the generic text.
        switch (flag){
            case 0:
                this.fragment.showTicketQueryError(error);
                break;
            case 1:
                this.fragment.showTicketQueryError(error);
                break;
            default:
                this.fragment.showTicketQueryError("查询失败！");
                break;
        }
    }

    @Override
    public void queryTickets(String phoneNum) {
        this.model.queryTickets(phoneNum);
    }

    @Override
    public void showTickets(List<LuckDrawInfoBean> infoList) {
        this.fragment.showTickets(infoList);
    }
}
