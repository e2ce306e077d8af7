/*
 * Shows the user's notices, exchange-rate and withdrawal results, in a pull-to-refresh list that
 * pages by date through MessagePresenter. initViews creates the presenter and the adapter;
 * initData then registers the refresh listeners and requests the first page, so the presenter has
 * to exist first. The presenter answers through showMessages, showError or showMessage.
 * showMessages merges each page into messageList, moves the lastDate cursor and marks the messages
 * as read.
 */
package com.elledor.cloud.webtv.module_integral.message;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.cloud.webtv.module_integral.R;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.SpanUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.intergral.MessageBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * description：消息中心
 */
@Route(path = "/inter/message")
public class MessageActivity extends BaseActivity implements MessageContract.MessageView {

    @BindView(2978)
    public LinearLayout rootLayout;
    @BindView(2853)
    public TextView messageTitle;
    @BindView(2851)
    public RecyclerView messageRecyclerview;
    @BindView(2852)
    public SmartRefreshLayout messageRefresh;

    //消息数据
    private List<MessageBean> messageList = new ArrayList<>();
    /**
     * Paging cursor shared by every load. Empty means the next response is a first page that
     * replaces the list; otherwise it holds the date of the last message received and is sent to
     * loadHistory to fetch the following page.
     */
    private String lastDate = "";
    private MessagePresenter presenter;

    /**
     * Wraps the item adapter so the empty layout appears when there are no messages; list changes
     * are notified on this wrapper, since it is what the RecyclerView holds.
     */
    private EmptyWrapper<MessageBean> emptyWrapper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Sets up the title, the refresh header and footer, and the item adapter over messageList
     * wrapped in an EmptyWrapper.
     */
    private void initView() {
        messageTitle.setText("消息中心");
        messageRefresh.setRefreshFooter(new ClassicsFooter(this));
        messageRefresh.setRefreshHeader(new MaterialHeader(this));
        // With load-more enabled, reaching the end of the list triggers loadMoreMessages with the
        // current cursor.
        messageRefresh.setEnableLoadMore(true);

        RecyclerView recyclerView = messageRecyclerview;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // messageList is the list given to the adapter here, so showMessages edits it in place and
        // then notifies the wrapper.
        CommonAdapter<MessageBean> adapter = new CommonAdapter<MessageBean>(this, R.layout.inter_item_message, messageList) {
            @Override
            public void convert(ViewHolder holder, MessageBean t, int position) {
                TextView itemInterfaceDetele = (TextView) holder.getView(R.id.item_message_detail);
                TextView title = (TextView) holder.getView(R.id.item_message_title);
                TextView date = (TextView) holder.getView(R.id.item_message_date);
                ImageView dot = (ImageView) holder.getView(R.id.item_message_tag);
                TextView content = (TextView) holder.getView(R.id.item_message_content_main);
                TextView description = (TextView) holder.getView(R.id.item_message_content_description);

                // Type 1 is an exchange-rate notice showing the rate as 1:rate; every other type
                // is shown as a withdrawal notice with the amount in yuan.
                if (t.getType() == 1) {
                    title.setText("系统通知");
                    content.setText("汇率： 1：" + t.getRate());
                } else {
                    title.setText("提现通知");
                    content.setText("金额：" + t.getMoney() + "元");
                }
                date.setText(t.getDate());

                // Flag 0 marks an unread item: it gets the dot, darker colors and a styled
                // description where the coin and money amounts use the highlight style. Read items
                // get gray text with the same wording as plain text.
                if (t.getFlag() == 0) {
                    dot.setVisibility(View.VISIBLE);
                    title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                    date.setTextColor(getResources().getColor(R.color.global_black_lv2));
                    itemInterfaceDetele.setTextColor(getResources().getColor(R.color.global_black_lv1));
                    content.setTextColor(getResources().getColor(R.color.global_base));
                    SpanUtils span = new SpanUtils(MessageActivity.this);
                    // Description wording by type: 1 means the exchange is done, 2 means paid out
                    // to Alipay when platform is 1 and to WeChat otherwise, 3 means rejected for
                    // account reasons, and 4 or any other value means the withdrawal failed and
                    // the money was returned. Type 1 formats getDate; the others format
                    // getCashDate.
                    switch (t.getType()) {
                        case 1: //汇率
                            span.append("您于" + DateUtils.formatDate(t.getDate()) + "申请兑换的")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.inter_cash_tip_normal))
                                    .append(t.getCoin() + "金币")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.inter_cash_tip_special))
                                    .append("，已帮您兑换为零钱：")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.inter_cash_tip_normal))
                                    .append(t.getMoney() + "元")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.inter_cash_tip_special));
                            break;
                        case 2: //提现成功
                            span.append("您于" + DateUtils.formatDate(t.getCashDate()) + "申请提现的")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.inter_cash_tip_normal))
                                    .append(t.getMoney() + "元零钱")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.inter_cash_tip_special))
                                    .append("已提现至您" + (t.getPlatform() == 1 ? "支付宝" : "微信") + "账户")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.inter_cash_tip_normal));
                            break;
                        case 3: //账户原因审核不通过
                            span.append("您于" + DateUtils.formatDate(t.getCashDate()) + "申请提现的")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.inter_cash_tip_normal))
                                    .append(t.getMoney() + "元零钱")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.inter_cash_tip_special))
                                    .append("，因账户原因审核不通过")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.inter_cash_tip_normal));
                            break;
                        case 4: //已返回至零钱
                            span.append("您于" + DateUtils.formatDate(t.getCashDate()) + "申请提现的")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.inter_cash_tip_normal))
                                    .append(t.getMoney() + "元零钱")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.inter_cash_tip_special))
                                    .append("，提现失败，零钱已原路返回")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.inter_cash_tip_normal));
                            break;
                        default:
                            span.append("您于" + DateUtils.formatDate(t.getCashDate()) + "申请提现的")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.inter_cash_tip_normal))
                                    .append(t.getMoney() + "元")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.inter_cash_tip_special))
                                    .append("提现失败，金额已返回至零钱")
                                    .setSpans(new TextAppearanceSpan(MessageActivity.this, R.style.inter_cash_tip_normal));
                            break;
                    }
                    description.setText(span.create());
                } else {
                    dot.setVisibility(View.GONE);
                    title.setTextColor(getResources().getColor(R.color.global_gray_lv2));
                    date.setTextColor(getResources().getColor(R.color.global_gray_lv2));
                    itemInterfaceDetele.setTextColor(getResources().getColor(R.color.global_gray_lv2));
                    content.setTextColor(getResources().getColor(R.color.global_gray_lv2));
                    description.setTextColor(getResources().getColor(R.color.global_gray_lv2));
                    // Same wording as the unread branch, built as one plain string because read
                    // items use a single gray color.
                    String textDesc = "";
                    switch (t.getType()) {
                        case 1: //汇率
                            textDesc = "您于" + DateUtils.formatDate(t.getDate()) + "申请兑换的" + t.getCoin() + "金币" + "，已帮您兑换为零钱：" + t.getMoney() + "元";
                            break;
                        case 2: //提现成功
                            textDesc = "您于" + DateUtils.formatDate(t.getCashDate()) + "申请提现的" + t.getMoney() + "元零钱" + "，已提现至您" + (t.getPlatform() == 1 ? "支付宝" : "微信") + "账户";
                            break;
                        case 3: //账户原因审核不通过
                            textDesc = "您于" + DateUtils.formatDate(t.getCashDate()) + "申请提现的" + t.getMoney() + "元零钱" + "，因账户原因审核不通过";
                            break;
                        case 4: //已返回至零钱
                            textDesc = "您于" + DateUtils.formatDate(t.getCashDate()) + "申请提现的" + t.getMoney() + "元零钱" + "，提现失败，零钱已原路返回";
                            break;
                        default:
                            textDesc = "您于" + DateUtils.formatDate(t.getCashDate()) + "申请提现的" + t.getMoney() + "元零钱" + "，提现失败，金额已返回至零钱";
                            break;
                    }
                    description.setText(textDesc);
                }

                // The detail text opens the /inter/waller route, whatever the item type.
                itemInterfaceDetele.setOnClickListener(v -> {
                    RouterManager.navigate("/inter/waller");
                });
            }
        };
        emptyWrapper = new EmptyWrapper<>(adapter);
        emptyWrapper.setEmptyView(R.layout.inter_layout_common_emptyview);
        recyclerView.setAdapter(emptyWrapper);
    }

    /**
     * Resets the cursor before requesting, so showMessages treats the response as a first page and
     * replaces the list instead of appending.
     */
    private void refreshMessages(String username, RefreshLayout refreshLayout) {
        lastDate = "";
        presenter.loadHistory(username, lastDate);
    }

    /**
     * Sends lastDate as last set by showMessages, asking the presenter for the page that follows
     * it.
     */
    private void loadMoreMessages(String username, RefreshLayout refreshLayout) {
        presenter.loadHistory(username, lastDate);
    }

    /**
     * The username is read once here, so both listeners keep using the value that was current when
     * initData ran.
     */
    private void initRefreshListeners() {
        String username = CommonUtils.getInstance().getUsername();
        messageRefresh.setOnRefreshListener(refreshLayout -> refreshMessages(username, refreshLayout));
        messageRefresh.setOnLoadMoreListener(refreshLayout -> loadMoreMessages(username, refreshLayout));
    }

    /**
     * Only a click on the back button view finishes the activity.
     */
    @OnClick({2474, 2849})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back_btn) {
            this.finish();
        }
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    /**
     * Stops both the refresh and load-more indicators, then shows a long Snackbar whose 设置 action
     * opens the system Wi-Fi settings screen.
     */
    @Override
    public void showMessage(String message) {
        messageRefresh.finishRefresh();
        messageRefresh.finishLoadMore();
        Snackbar snackbar = Snackbar.make(rootLayout, message, Snackbar.LENGTH_LONG)
                .setAction("设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivityForResult(intent, 0);
                    }
                });
        snackbar.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.inter_activity_message;
    }

    /**
     * The presenter is created here because initData calls loadHistory on it and every listener
     * reaches it later.
     */
    @Override
    public void initViews() {
        presenter = new MessagePresenter(this);
        initView();
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    /**
     * First load: lastDate is still empty here, so the response fills the list from scratch.
     */
    @Override
    public void initData() {
        initRefreshListeners();
        String username = CommonUtils.getInstance().getUsername();
        presenter.loadHistory(username, lastDate);
    }

    /**
     * Stops both indicators and merges the page: an empty cursor means a first page, so the list
     * is cleared and replaced; otherwise the page is appended. Example: a refresh returns 10
     * items, so the list becomes those 10 and lastDate becomes the 10th item's date; the next
     * load-more sends that date and appends what comes back.
     */
    @Override
    public void showMessages(List<MessageBean> msgList) {
        messageRefresh.finishRefresh();
        messageRefresh.finishLoadMore();
        if (StringUtils.isEmpty(lastDate)) {
            messageList.clear();
            messageList.addAll(msgList);
        } else {
            messageList.addAll(msgList);
        }
        try {
            // An empty page leaves lastDate as it was; a non-empty page moves it to the date of
            // its last item.
            if (msgList.size() > 0) {
                lastDate = msgList.get(msgList.size() - 1).getDate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        emptyWrapper.notifyDataSetChanged();

        String username = CommonUtils.getInstance().getUsername();
        // After each successful load, first page or later page, the presenter is asked to mark the
        // user's messages as read.
        presenter.markRead(username);
    }

    /**
     * Shows the error as a toast and stops both indicators so the list can be pulled again.
     */
    @Override
    public void showError(String e) {
        Toasty.normal(this, e).show();
        messageRefresh.finishRefresh();
        messageRefresh.finishLoadMore();
    }
}
