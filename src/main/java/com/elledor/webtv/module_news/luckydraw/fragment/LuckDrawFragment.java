/*
 * Runs an invoice lucky-draw screen: a form for submitting invoice details, phone-number lookups
 * for draw results and for submitted tickets, a news banner and a live-programme card.
 * LuckDrawFragmentPresenter does the loading and submitting, and it answers through the show*
 * callbacks, which fill or hide each section. initViews creates the presenter and starts the news
 * and live loads. initData then attaches the click handlers and loads the current phase. The phase
 * callback sets the minimum amount that submission later checks. A scan result and the date picker
 * share the stored year, month and day strings. Every presenter request started by a button first
 * shows the shared loading dialog, and the matching callback dismisses it.
 */
package com.elledor.webtv.module_news.luckydraw.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velravex.bannerview.holder.SimpleHolder;
import com.velravex.bannerview.holder.SimpleHolderCreator;
import com.velravex.bannerview.listener.OnItemClickListener;
import com.velravex.bannerview.view.SimpleBannerView;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.basiclib.utils.dialog.OtherDialog;
import com.elledor.webtv.basiclib.utils.glide.GlideRoundTransform;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.live.TeleTextBean;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.elledor.webtv.commonlib.entity.news.LuckDrawInfoBean;
import com.elledor.webtv.commonlib.entity.news.LuckDrawLiveBean;
import com.elledor.webtv.commonlib.entity.news.LuckDrawPhaseBean;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.utils.ItemSkipUtils;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.inter.HomeActivityInterface;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_news.utils.CashierInputFilter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 功能：幸运发票Fragment
 */
public class LuckDrawFragment extends BaseFragment implements LuckDrawFragmentContract.LuckDrawView, View.OnLayoutChangeListener {

    @BindView(R2.id.luckdraw_live_layout)
    public LinearLayout luckdrawLiveLayout;
    @BindView(R2.id.live_cover)
    public ImageView liveCover;
    @BindView(R2.id.live_tag)
    public TextView liveTag;
    @BindView(R2.id.scan_num)
    public TextView scanNum;
    @BindView(R2.id.live_title)
    public TextView liveTitle;

    @BindView(R2.id.banner)
    public SimpleBannerView banner;
    @BindView(R2.id.divider_line)
    public View dividerLine;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.phase)
    public TextView phase;
    @BindView(R2.id.invoice_layout)
    public LinearLayout invoiceLayout;
    @BindView(R2.id.invoice_code)
    public EditText invoiceCode;
    @BindView(R2.id.invoice_num)
    public EditText invoiceNum;
    @BindView(R2.id.invoice_sum)
    public EditText invoiceSum;
    @BindView(R2.id.invoice_datetime)
    public TextView invoiceDatetime;
    @BindView(R2.id.invoice_phone)
    public EditText invoicePhone;
    @BindView(R2.id.business_layout)
    public LinearLayout businessLayout;
    @BindView(R2.id.business_divider)
    public View businessDivider;
    @BindView(R2.id.complain)
    public ImageView complain;
    @BindView(R2.id.invoice_business)
    public EditText invoiceBusiness;
    @BindView(R2.id.reset)
    public TextView reset;
    @BindView(R2.id.commit)
    public TextView commit;
    @BindView(R2.id.invoice_scan)
    public TextView invoiceScan;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.query_phone)
    public EditText queryPhone;
    @BindView(R2.id.query_commit)
    public TextView queryCommit;
    /**
     * Shown in place of the invoice form when the phase cannot be loaded; showPhase and
     * showPhaseError toggle the two views in opposite directions.
     */
    @BindView(R2.id.invocie_empty_tv)
    public TextView invocieEmptyTv;
    @BindView(R2.id.query_tickets_phone)
    public EditText queryTicketsPhone;
    @BindView(R2.id.query_tickets_commit)
    public TextView queryTicketsCommit;
    @BindView(R2.id.my_tickets_layout)
    public LinearLayout ticketsLayout;


    /**
     * Rebuilt on every successful news load; the banner click handler indexes into it by page
     * position, so it must match the pages last given to the banner.
     */
    private List<NewsBean> newsList;
    /**
     * These three are set twice: by the setters in newInstance, and again from the arguments in
     * onCreate, so they survive recreation.
     */
    private String drawId;
    private String columnId;
    private boolean secondaryMode;


    /**
     * Used only on a keyboard-sized layout shrink in secondary mode; it can be null, and callers
     * check for that.
     */
    public HomeActivityInterface homeInterface;
    /**
     * Request code for the scanner screen; onActivityResult accepts only results carrying this
     * code. The camera permission request uses 5 instead.
     */
    private final int requestCode = 200;
    public int screenWidth = 0;
    /**
     * A third of the screen width; onLayoutChange treats a larger shrink of the layout's bottom as
     * the keyboard opening.
     */
    private int layoutThreshold = 0;

    /**
     * Digit strings for the chosen invoice date, filled by a scan result or by the date picker; an
     * empty year makes the picker start at today.
     */
    private String year;
    private String month;
    private String day;
    /**
     * Set by showLive from the first live entry and read when the cover is tapped.
     */
    private TeleTextBean liveTeletext;
    /**
     * One dialog shared by submit and both queries; it is created in initView and dismissed by
     * whichever presenter callback answers.
     */
    private LoadingDialog.Builder loadingDialog;
    private LuckDrawFragmentPresenter presenter;

    /**
     * Lowest invoice amount accepted by submitInvoice; it stays 0 until a phase has loaded.
     */
    private double minAmount = 0;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root view's layout params come from the host rather than
        // from a container.
        return inflater.inflate(R.layout.news_fragment_luck_draw, null);
    }

    @Override
    public void initViews() {
        // The presenter must exist before initView, because initView already asks it for news and
        // live data.
        presenter = new LuckDrawFragmentPresenter(this);
        // 获取屏幕宽度
        WindowManager wm = this.getActivity().getWindowManager();
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        screenWidth = point.x;
        // For example, a width of 1080 px gives a threshold of 360 px.
        layoutThreshold = screenWidth / 3;
        initView();
    }


    @Override
    public void initData() {
        bindEvents();
        // Phase loading is started here, after the handlers are bound; the pull-to-refresh
        // listener repeats it.
        presenter.loadPhase();
    }

    @Override
    public void showPhase(LuckDrawPhaseBean phaseBean) {
        // A loaded phase always shows the form, even when its name is empty and the fallback label
        // is used.
        invoiceLayout.setVisibility(View.VISIBLE);
        invocieEmptyTv.setVisibility(View.GONE);
        if (StringUtils.isNotEmpty(phaseBean.getName())) {
            phase.setText(phaseBean.getName());
        } else {
            phase.setText("暂无活动");
        }
        // Submissions whose amount is below this value are rejected on the client before they
        // reach the presenter.
        minAmount = phaseBean.getAmountLow();
    }

    @Override
    public void showPhaseError(String error) {
        // Only the visibility is changed; the error text is not shown and minAmount keeps its
        // previous value.
        invoiceLayout.setVisibility(View.GONE);
        invocieEmptyTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNews(boolean success, List<NewsBean> newsBeans) {
        // Both showNews and showLive end the refresh spinner; the phase callbacks never do.
        refresh.finishRefresh();
        if (success) {
            banner.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.VISIBLE);

            // A fresh copy each time, so the banner click reads the same list the pages were built
            // from.
            newsList = new ArrayList<>();

            newsList.addAll(newsBeans);
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < newsList.size(); i++) {
                titles.add(newsList.get(i).getTitle());
            }
            String[] titleArray = new String[titles.size()];
            titles.toArray(titleArray);
            // A single item shows its title as a text banner and turns looping off; with two or
            // more, the banner keeps looping.
            if (newsList.size() == 1) {
                banner.setTextBanner(titleArray[0]);
                banner.setCanLoop(false);
            }

            // Each page gets a BannerImageHolderView, turns every 3000 ms, and uses the title
            // array as indicator labels, aligned right.
            banner.setPages(new SimpleHolderCreator() {
                        @Override
                        public SimpleHolder createHolder() {
                            return new BannerImageHolderView();
                        }
                    }, newsList)
                    .startTurning(3000)
                    .setPageIndicator(new int[]{R.drawable.news_banner_indicator_off, R.drawable.news_banner_indicator_on}, titleArray)
                    .setPageIndicatorAlign(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);

        } else {
            // A failed load hides the banner and its divider; newsList keeps the previous
            // contents.
            banner.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLive(boolean result, List<LuckDrawLiveBean> liveBeans) {
        refresh.finishRefresh();
        if (result) {
            luckdrawLiveLayout.setVisibility(View.VISIBLE);
            // Only the first live entry is used, so a successful result must carry at least one
            // entry.
            liveTeletext = liveBeans.get(0).getMenuLive();
            liveTitle.setText(liveTeletext.getTitle());

            Glide.with(getContext().getApplicationContext())
                    .load(liveTeletext.getCoverPic())
                    .apply(new RequestOptions()
                            .error(R.drawable.cover_large_default)
                            .placeholder(R.drawable.cover_large_default)
                            .transform(new GlideRoundTransform(4)))
                    .into(liveCover);
            // An empty status becomes 0 and falls to the default label; the four listed codes each
            // have their own tag text.
            int status = Integer.parseInt(StringUtils.isEmpty(liveTeletext.getStatus()) ? "0" : liveTeletext.getStatus());
            switch (status) {
                case 2:
                    liveTag.setText("直播");
                    break;
                case 3:
                    liveTag.setText("结束");
                    break;
                case 6:
                    liveTag.setText("预告");
                    break;
                case 7:
                    liveTag.setText("回顾");
                    break;
                default:
                    liveTag.setText("未知");
                    break;
            }

            // The count shows only when the threshold is non-zero and the programme's hits reach
            // it. For example, with a threshold of 100, hits of "250" are shown formatted and hits
            // of "50" are hidden. Any parse failure also hides it.
            try {
                // 获取关注阀值
                int hits = Integer.parseInt(CommonUtils.getInstance().getHitsThreshold());
                if (hits == 0) {
                    scanNum.setVisibility(View.GONE);
                } else {
                    if (StringUtils.isEmpty(liveTeletext.getHits())) {
                        scanNum.setVisibility(View.GONE);
                    } else {
                        if (Integer.parseInt(liveTeletext.getHits()) >= hits) {
                            scanNum.setText(StringUtils.formatCount("" + liveTeletext.getHits()) + " 关注");
                            scanNum.setVisibility(View.VISIBLE);
                        } else {
                            scanNum.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception e) {
                scanNum.setVisibility(View.GONE);
            }
        } else {
            luckdrawLiveLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms are skipped, so the first layout pass cannot fire. For example, with a
        // threshold of 360, a bottom dropping from 1800 to 1200 (a 600 px shrink) counts as the
        // keyboard opening, but only secondary mode tells the host.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > layoutThreshold) {
            // 键盘弹出（布局高度缩小）时通知HomeActivity
            if (secondaryMode) {
                if (homeInterface != null){
                    homeInterface.onKeyboardShown();
                }
            }
        }
    }


    private void onScanClick(View view) {
        // Asks for the camera permission with request code 5; when it is granted, the scanner
        // opens for a result under requestCode.
        MPermissionUtils.requestPermissionsForSupportFragment(LuckDrawFragment.this,
                5, new String[]{Manifest.permission.CAMERA},
                new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        RouterManager.navigateForResult(LuckDrawFragment.this.getActivity(), "/news/scanCode", requestCode);
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showPermissionDeniedDialog(getContext());
                    }
                });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A result for request 5 opens the scanner only when the camera permission was granted.
        if (requestCode == 5) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                RouterManager.navigateForResult(getActivity(), "/news/scanCode", this.requestCode);
            } else {
                MPermissionUtils.showPermissionDeniedDialog(getContext());
            }
        } else {
            // A result for any request code other than 5 shows the camera-permission toast.
            Toasty.normal(getContext(), "您没有相机权限，请在手机设置中授权！", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, a null intent or missing extras are ignored without a
        // message.
        if (requestCode == this.requestCode) {
            if (data != null) {
                Bundle result = data.getExtras();
                if (result == null) {
                    return;
                }
                // Type 1 carries the decoded text; type 2 only shows a parse-failure toast; any
                // other type does nothing.
                if (result.getInt("result_type") == 1) {
                    String content = result.getString("result_string");
                    String[] infoArray;
                    if (StringUtils.isNotEmpty(content)) {
                        // The scanned text is split on commas, and fields 2 to 5 are read by
                        // position as code, number, amount and date.
                        infoArray = content.split(",");
                    } else {
                        return;
                    }
                    try {
                        // Fewer than six fields throws inside the try; code and number may already
                        // be filled by then, and the catch shows the invalid-code toast.
                        invoiceCode.setText(infoArray[2]);
                        invoiceNum.setText(infoArray[3]);

                        if (StringUtils.isNotEmpty(infoArray[4])) {
                            invoiceSum.setText(infoArray[4]);
                        }
                        if (StringUtils.isNotEmpty(infoArray[5])) {
                            // The date field is read as eight digits, year then month then day.
                            // The display drops leading zeros through parseInt, so a month of "03"
                            // shows as 3. A shorter or non-numeric field lands in the catch.
                            year = infoArray[5].substring(0, 4);
                            month = infoArray[5].substring(4, 6);
                            day = infoArray[5].substring(6, 8);
                            invoiceDatetime.setText(Integer.parseInt(year) + "年"
                                    + Integer.parseInt(month) + "月"
                                    + Integer.parseInt(day) + "日");
                        }
                    } catch (Exception e) {
                        Toasty.normal(getContext(), "请检查二维码是否无效或非发票类型！").show();
                    }
                } else if (result.getInt("result_type") == 2) {
                    Toasty.normal(getContext(), "解析二维码失败").show();
                }
            }
        }
    }

    private void onResetClick(View view) {
        clearInvoiceForm();
    }

    private void onCommitClick(View view) {
        submitInvoice();
    }


    private void submitInvoice() {
        // Checks run in order, and the first failure shows its toast and stops; nothing reaches
        // the presenter until all pass.
        if (StringUtils.isEmpty(invoiceCode.getText().toString())) {
            Toasty.normal(getContext(), "请填写发票代码！").show();
            return;
        }
        if (StringUtils.isEmpty(invoiceNum.getText().toString())) {
            Toasty.normal(getContext(), "请填写发票号码！").show();
            return;
        }
        if (StringUtils.isEmpty(invoiceSum.getText().toString())) {
            Toasty.normal(getContext(), "请填写发票金额！").show();
            return;
        }
        // The amount is compared as a double with minAmount; with a minimum of 50, an entry of
        // 49.9 is rejected and 50 passes.
        if (Double.parseDouble(invoiceSum.getText().toString()) < minAmount) {
            Toasty.normal(getContext(), "发票金额不得低于" + minAmount + "元！").show();
            return;
        }
        if (StringUtils.isEmpty(invoiceBusiness.getText().toString())) {
            // The business name is required only when the site id equals 181; elsewhere it may be
            // empty and is still sent.
            if(CommonUtils.getInstance().getSiteId() == 181){
                Toasty.normal(getContext(), "请填写开票商家！").show();
                return;
            }
        }
        // The date is checked through the displayed text rather than the stored year, month and
        // day fields.
        if (StringUtils.isEmpty(invoiceDatetime.getText().toString())) {
            Toasty.normal(getContext(), "请填写发票日期！").show();
            return;
        }
        if (!StringUtils.isPhoneNumber(invoicePhone.getText().toString())) {
            Toasty.normal(getContext(), "请输入正确的手机号").show();
            return;
        }
        // The dialog is dismissed in showSubmitResult.
        loadingDialog.setTitle("提交中...");
        loadingDialog.show();
        presenter.submitInvoice(
                invoiceCode.getText().toString(),
                invoiceNum.getText().toString(),
                invoiceSum.getText().toString(),
                invoiceDatetime.getText().toString(),
                invoicePhone.getText().toString(),
                invoiceBusiness.getText().toString());
    }


    private void initView() {
        // Forces the success state so the content shows at once, and registers the keyboard
        // detector on this layout.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.addOnLayoutChangeListener(this);
        // Without a draw id there is no news to load, so the banner and its divider stay hidden
        // from the start.
        if (StringUtils.isEmpty(drawId)) {
            banner.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        } else {
            presenter.loadNews(drawId);
        }
        // 限制金额输入格式
        InputFilter[] filters = {new CashierInputFilter()};
        // Amount input goes through CashierInputFilter to keep it in a money format.
        invoiceSum.setFilters(filters);

        // Site 181 shows the business field, its divider and the complaint button, and hides the
        // ticket lookup; other sites get the reverse.
        if(CommonUtils.getInstance().getSiteId() == 181){
            businessLayout.setVisibility(View.VISIBLE);
            businessDivider.setVisibility(View.VISIBLE);
            complain.setVisibility(View.VISIBLE);

            ticketsLayout.setVisibility(View.GONE);
        } else {
            businessLayout.setVisibility(View.GONE);
            businessDivider.setVisibility(View.GONE);
            complain.setVisibility(View.GONE);

            ticketsLayout.setVisibility(View.VISIBLE);
        }

        // The mode decides which second argument the live request carries; the refresh listener
        // repeats the same choice.
        if (secondaryMode) {
            presenter.loadLive(columnId, "2");
        } else {
            presenter.loadLive(columnId, "1");
        }

        // 设置下拉刷新头
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        // Only pull-to-refresh is used; loading more at the bottom is turned off.
        refresh.setEnableLoadMore(false);

        // 实例化一个加载框
        loadingDialog = new LoadingDialog.Builder(getActivity());
        // Touching outside does not close the dialog, but the back key does, so a request can
        // still be running with no dialog shown.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(true);
    }

    @Override
    public void showSubmitResult(boolean success, String message) {
        // Dismissing first means the toast is shown after the wait state ends, whatever the
        // outcome.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        Toasty.normal(getContext(), message).show();
        // Only a successful submission clears the form, so a failed one can be corrected and sent
        // again.
        if (success) {
            clearInvoiceForm();
        }
    }

    @Override
    public void showTickets(List<LuckDrawInfoBean> luckDrawInfoBeans) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // A null list shows the empty-tickets toast; otherwise the list and the phone typed for
        // this lookup go to the tickets screen.
        if (luckDrawInfoBeans != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("list", (Serializable) luckDrawInfoBeans);
            bundle.putString("phone", queryTicketsPhone.getText().toString());
            RouterManager.navigate("/news/luckDrawTickets", bundle);
        } else {
            Toasty.normal(getContext(), "暂无发票信息！").show();
        }
    }

    @Override
    public void showTicketQueryError(String error) {
        // Ends the ticket query's wait state and shows the presenter's message.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        Toasty.normal(getContext(), error).show();
    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onUserVisibleResume() {

    }


    /**
     * Draw id, column id and mode are also kept in arguments, so onCreate restores them if the
     * system recreates the fragment; the home interface cannot be kept there.
     */
    public static LuckDrawFragment newInstance(String drawId, String columnId, boolean secondaryMode, HomeActivityInterface homeInterface) {
        // The setters fill the fields at once, so they are usable even before onCreate reads the
        // arguments back.
        LuckDrawFragment fragment = new LuckDrawFragment();
        Bundle args = new Bundle();
        args.putString("drawId", drawId);
        args.putString("columnId", columnId);
        args.putBoolean("secondaryMode", secondaryMode);
        fragment.setArguments(args);
        fragment.setDrawId(drawId);
        fragment.setColumnId(columnId);
        fragment.setSecondaryMode(secondaryMode);
        fragment.setHomeInterface(homeInterface);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the values from the setters are kept.
        if (getArguments() != null) {
            drawId = getArguments().getString("drawId");
            columnId = getArguments().getString("columnId");
            secondaryMode = getArguments().getBoolean("secondaryMode");
        }
    }

    public void setDrawId(String drawId) {
        this.drawId = drawId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setSecondaryMode(boolean secondaryMode) {
        this.secondaryMode = secondaryMode;
    }

    public void setHomeInterface(HomeActivityInterface homeInterface) {
        this.homeInterface = homeInterface;
    }

    /**
     * 清空输入框
     */
    private void clearInvoiceForm() {
        invoiceCode.setText("");
        invoiceNum.setText("");
        invoiceSum.setText("");
        invoicePhone.setText("");
        invoiceDatetime.setText("");
        invoiceBusiness.setText("");
        // Only the year is reset, which is enough to make the date picker start at today again.
        year = "";
    }

    /**
     * 绑定事件
     */
    private void bindEvents() {
        // 扫一扫
        invoiceScan.setOnClickListener(this::onScanClick);
        // 重置
        reset.setOnClickListener(this::onResetClick);
        // 提交
        commit.setOnClickListener(this::onCommitClick);
        // 开票日期
        invoiceDatetime.setOnClickListener(new View.OnClickListener() {
            // The picker is built anew on each tap, so its range always ends at the current day.
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                DatePicker datePicker = new DatePicker(LuckDrawFragment.this.getActivity());
                datePicker.setCanceledOnTouchOutside(true);
                datePicker.setUseWeight(true);
                datePicker.setTopPadding(ConvertUtils.toPx(getContext(), 10f));
                // Selectable dates run from January 1 of the previous year to today; months are
                // 1-based here, hence the +1 on the Calendar month.
                datePicker.setRangeEnd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                datePicker.setRangeStart(calendar.get(Calendar.YEAR) - 1, 1, 1);
                // Starts at the previously chosen or scanned date when one is stored, otherwise at
                // today.
                if (StringUtils.isEmpty(LuckDrawFragment.this.year)) {
                    datePicker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                } else {
                    datePicker.setSelectedItem(Integer.parseInt(LuckDrawFragment.this.year), Integer.parseInt(LuckDrawFragment.this.month), Integer.parseInt(LuckDrawFragment.this.day));
                }
                datePicker.setResetWhileWheel(false);
                datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // Stores the picked strings for the next opening and shows them without
                        // leading zeros.
                        LuckDrawFragment.this.year = year;
                        LuckDrawFragment.this.month = month;
                        LuckDrawFragment.this.day = day;
                        invoiceDatetime.setText(Integer.parseInt(LuckDrawFragment.this.year) + "年" + Integer.parseInt(LuckDrawFragment.this.month) + "月" + Integer.parseInt(LuckDrawFragment.this.day) + "日");
                    }
                });
                // While a wheel moves, the title shows year-month-day built from the moving
                // wheel's value and the other two selections.
                datePicker.setOnWheelListener(new DatePicker.OnWheelListener() {
                    @Override
                    public void onDayWheeled(int index, String day) {
                        datePicker.setTitleText(datePicker.getSelectedYear() + "-" + datePicker.getSelectedMonth() + "-" + day);
                    }

                    @Override
                    public void onMonthWheeled(int index, String month) {
                        datePicker.setTitleText(datePicker.getSelectedYear() + "-" + month + "-" + datePicker.getSelectedDay());
                    }

                    @Override
                    public void onYearWheeled(int index, String year) {
                        datePicker.setTitleText(year + "-" + datePicker.getSelectedMonth() + "-" + datePicker.getSelectedDay());
                    }
                });
                datePicker.show();
            }
        });
        // 查询中奖结果
        queryCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The draw-result lookup validates its own phone field; the answer arrives in
                // showInvoices or showInvoiceQueryError.
                if (!StringUtils.isPhoneNumber(queryPhone.getText().toString())) {
                    Toasty.normal(LuckDrawFragment.this.getContext(), "请输入正确的手机号").show();
                    return;
                }
                loadingDialog.setTitle("查询中...");
                loadingDialog.show();
                presenter.queryInvoices(queryPhone.getText().toString());
            }
        });

        // 查询已提交发票
        queryTicketsCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The submitted-tickets lookup validates its own phone field; the answer arrives
                // in showTickets or showTicketQueryError.
                if (!StringUtils.isPhoneNumber(queryTicketsPhone.getText().toString())) {
                    Toasty.normal(LuckDrawFragment.this.getContext(), "请输入正确的手机号").show();
                    return;
                }
                loadingDialog.setTitle("查询中...");
                loadingDialog.show();
                presenter.queryTickets(queryTicketsPhone.getText().toString());
            }
        });

        // 点击直播封面
        liveCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 记录事件
                ActionLogUtils.getInstance().logSceneChange("flowScene", "home", "teletextDetail");
                // 判断系统版本是否支持
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Bundle bundle = new Bundle();
                    // liveTeletext is set by showLive; the cover is on the live layout, which
                    // becomes visible only after a successful live load.
                    bundle.putString("id", liveTeletext.getId() + "");
                    RouterManager.navigate("/live/teletextVideo", bundle);
                } else {
                    Toasty.normal(getContext(), "此功能暂时不支持在当前手机系统版本上使用！").show();
                }
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reloads news only when a draw id exists, then live and phase; the spinner stops
                // when showNews or showLive answers.
                if (StringUtils.isNotEmpty(drawId)) {
                    presenter.loadNews(drawId);
                }
                if (secondaryMode) {
                    presenter.loadLive(columnId, "2");
                } else {
                    presenter.loadLive(columnId, "1");
                }
                presenter.loadPhase();
            }
        });

        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Builds a detail-page bean from the tapped item; the item type picks the content
                // type, and for some types the style and image slots too.
                NewsBean newsBean = newsList.get(position);
                int style = 0;
                boolean hasImage = StringUtils.isImageAvailable(newsBean.getLogo());
                String contentType = "";
                String imgeOne = "";
                String imgeTwo = "";
                String imgeThree = "";
                // Types not listed leave the content type empty and the style at 0.
                switch (String.valueOf(newsBean.getType())) {
                    case "1":
                        contentType = "1";
                        // Flag 1 selects style 4 and the multi-image slots; flag 2 selects style
                        // 3; flag 0 and other values keep the item's common style.
                        switch (newsBean.getPluralPicsFlag()) {
                            case 0:
                                style = newsBean.getCommonStyle();
                                break;
                            case 1:
                                contentType = "1";
                                style = 4;
                                hasImage = true;
                                // One or two images fill that many slots. With three or more, only
                                // the first three are used; a list of five gives slots one to
                                // three. An empty list clears hasImage.
                                if (newsBean.getImagess().size() == 1) {
                                    imgeOne = newsBean.getImagess().get(0).getImageUrlString();
                                } else if (newsBean.getImagess().size() == 2) {
                                    imgeOne = newsBean.getImagess().get(0).getImageUrlString();
                                    imgeTwo = newsBean.getImagess().get(1).getImageUrlString();
                                } else if (newsBean.getImagess().size() < 3) {
                                    hasImage = false;
                                } else {
                                    imgeOne = newsBean.getImagess().get(0).getImageUrlString();
                                    imgeTwo = newsBean.getImagess().get(1).getImageUrlString();
                                    imgeThree = newsBean.getImagess().get(2).getImageUrlString();
                                }
                                break;
                            case 2:
                                style = 3;
                                contentType = "1";
                                break;
                            default:
                                style = newsBean.getCommonStyle();
                                break;
                        }
                        break;
                    case "2":
                        contentType = "2";
                        style = 0;
                        hasImage = true;
                        // Same image-slot rules as the multi-image case above, with style fixed at
                        // 0.
                        if (newsBean.getImagess().size() == 1) {
                            imgeOne = newsBean.getImagess().get(0).getImageUrlString();
                        } else if (newsBean.getImagess().size() == 2) {
                            imgeOne = newsBean.getImagess().get(0).getImageUrlString();
                            imgeTwo = newsBean.getImagess().get(1).getImageUrlString();
                        } else if (newsBean.getImagess().size() < 3) {
                            hasImage = false;
                        } else {
                            imgeOne = newsBean.getImagess().get(0).getImageUrlString();
                            imgeTwo = newsBean.getImagess().get(1).getImageUrlString();
                            imgeThree = newsBean.getImagess().get(2).getImageUrlString();
                        }
                        break;
                    case "3":
                        contentType = "9";
                        break;
                    case "4":
                        contentType = "8";
                        break;
                    case "5":
                        contentType = "3";
                        style = newsBean.getVideoStyle();
                        break;
                    case "8":
                        contentType = "5";
                        // The room id is copied into the item's id, so the detail bean below
                        // carries the room id.
                        newsBean.setID(newsBean.getRoomId());
                        break;
                    case "101":
                        contentType = "10";
                        break;
                }
                // An empty hit count counts as 0; any other non-numeric string makes this parse
                // throw, and the click fails.
                GlobalNewsBean globalNewsBean = new GlobalNewsBean(newsBean.getTitle(), newsBean.getID(), newsBean.getRedirectURL(), newsBean.getLogo(), style, newsBean.getPublishDate(), contentType, Integer.parseInt(StringUtils.isNotEmpty(newsBean.getHitCount()) ? newsBean.getHitCount() : "0"), newsBean.getSource(), newsBean.getCatalogID(), hasImage, imgeOne, imgeTwo, imgeThree, newsBean.getLivetype());
                // Navigation is handed to ItemSkipUtils, which receives the built bean.
                ItemSkipUtils.getInstance().skipToDetail(globalNewsBean, getContext());
            }
        });
        // Opens the complaint page with the URL supplied by CommonUtils; the button is visible
        // only on site 181.
        complain.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", "发票投诉");
            bundle.putString("url", CommonUtils.getInstance().getComplainUrl());
            RouterManager.navigate("/adv/advDetail", bundle);
        });
    }

    @Override
    public void showInvoiceQueryError(String error) {
        // Ends the draw-result query's wait state and shows the presenter's message.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        Toasty.normal(getContext(), error).show();
    }

    @Override
    public void showInvoices(boolean success, List<LuckDrawInfoBean> luckDrawInfoBeans) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // A success opens a dialog whose detail button leads to the winner page; a failure opens a
        // dialog that its cancel button closes.
        if (success) {
            new OtherDialog.Builder(getContext())
                    .setContentView(R.layout.news_dialog_luck_draw_success)
                    .setClickListener(R.id.to_detail, (buttonView) -> openWinnerPage(luckDrawInfoBeans, buttonView))
                    .show();
        } else {
            new OtherDialog.Builder(getContext())
                    .setContentView(R.layout.news_dialog_luck_draw_fail)
                    .setCancelOnClick(R.id.cancel)
                    .show();
        }
    }

    private void openWinnerPage(List<LuckDrawInfoBean> luckDrawInfoBeans, View buttonView) {
        // The phone number is read from the query field when the button is tapped, not when the
        // result arrived.
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) luckDrawInfoBeans);
        bundle.putString("phone", queryPhone.getText().toString());
        RouterManager.navigate("/news/luckDrawWinner", bundle);
    }


    /**
     * The banner creates one holder per page; each holder keeps the single ImageView it created
     * and loads into it.
     */
    public class BannerImageHolderView implements SimpleHolder<NewsBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // FIT_XY stretches the view itself, while bindView's centerCrop controls how the
            // loaded image fills it.
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void bindView(Context context, int position, NewsBean newsBean) {
            // Loads the item's logo through the application context, with the default cover used
            // both while loading and on error.
            Glide.with(context.getApplicationContext())
                    .load(newsBean.getLogo())
                    .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.cover_large_default)
                            .error(R.drawable.cover_large_default))
                    .into(imageView);
        }
    }
}
