/*
 * Shows a user's practice score history for one chosen year and month as a refreshable list, with
 * a drop-down panel for picking the year or the month. Setup builds two date lists, eleven years
 * ending at the current one and the twelve months, marks the current ones, and asks the presenter
 * for that month's bills. Tapping the year or month header fills the shared panel list with one of
 * those lists; picking an entry updates the selection, closes the panel and reloads. Results
 * arrive through showBills or showError, which switch the loading mask. The arrow icon on each
 * header also records whether that header's panel is open.
 */
package com.elledor.module_practice.score.mine.bill;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.commonlib.entity.civilized.PracticeScoreBillBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@Route(path = "/practice/practice_score_bill")
public class PracticeScoreBillActivity extends BaseActivity implements PracticeScoreBillContract.PracticeScoreBillView {

    /**
     * Adapter over bills; its rows read the shared userId to decide the sign of transfer scores.
     */
    private CommonAdapter billAdapter;
    /**
     * Backing list for billAdapter; showBills refills it in place so the adapter keeps the same
     * list reference.
     */
    private List<PracticeScoreBillBean> bills = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private CommonAdapter dateAdapter;
    /**
     * What the date panel shows right now: a copy of either yearDates or monthDates holding the
     * same bean objects, so a checked flag set through one list is seen through the other.
     */
    private List<PracticeBillDateBean> displayedDates = new ArrayList<>();
    /**
     * Eleven entries from the current year downward, newest first, with one of them checked.
     */
    private List<PracticeBillDateBean> yearDates = new ArrayList<>();
    /**
     * The twelve months in order, index i holding month i + 1; the checked entry is the selected
     * month.
     */
    private List<PracticeBillDateBean> monthDates = new ArrayList<>();
    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.year)
    public TextView year;
    @BindView(R2.id.month)
    public TextView month;
    @BindView(R2.id.recycle_date)
    public RecyclerView recycleDate;
    @BindView(R2.id.date_layout)
    public LinearLayout dateLayout;
    private PracticeScoreBillPresenter presenter;
    /**
     * Taken from the launching intent's "id" extra; passed to every load and compared with a
     * transfer's receiver to choose the score's sign.
     */
    private String userId;
    /**
     * Selected year and month as plain digit strings, without suffix characters or zero padding
     * (month 3 is "3"); these are exactly what loadBills receives.
     */
    private String selectedYear;
    private String selectedMonth;
    /**
     * Last-read compound drawables of the two headers; index 2 is the right-hand drawable, whose
     * arrow shows whether that header's panel is open.
     */
    private Drawable[] yearDrawables;
    private Drawable[] monthDrawables;

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_score_bill;
    }

    @Override
    public void initViews() {
        // Read before the presenter exists and before setupViews issues the first load, which
        // depends on it.
        userId = getIntent().getStringExtra("id");
        // The presenter is built here with this activity as its view.
        presenter = new PracticeScoreBillPresenter(this);
        setupViews();
    }

    @SuppressLint("SetTextI18n")
    private void setupViews() {
        // Starts with content visible; only a date pick switches the mask to loading before a
        // reload.
        loadMask.setStatus(LoadingLayout.Success);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        //时间
        recycleDate.setLayoutManager(new LinearLayoutManager(this));
        // Each date row shows its label; the checked entry gets the base color and a visible tag,
        // while the others are black with the tag hidden.
        dateAdapter = new CommonAdapter<PracticeBillDateBean>(this, R.layout.practice_item_bill_date, displayedDates) {
            @Override
            public void convert(ViewHolder holder, PracticeBillDateBean practiceBillDateBean, int position) {
                holder.setText(R.id.date, practiceBillDateBean.getDate());
                if (practiceBillDateBean.isIschecked()) {
                    holder.setTextColorRes(R.id.date, R.color.global_base);
                    holder.setVisible(R.id.tag, true);
                } else {
                    holder.setTextColorRes(R.id.date, R.color.global_black_lv1);
                    holder.setVisible(R.id.tag, false);
                }
            }
        };
        recycleDate.setAdapter(dateAdapter);
        //积分
        layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        billAdapter = new CommonAdapter<PracticeScoreBillBean>(this, R.layout.practice_item_score_bill, bills) {
            @Override
            public void convert(ViewHolder holder, PracticeScoreBillBean practiceScoreBillBean, int position) {
                // Content and score text depend on the record type: only check, exchange and
                // transfer set them, with check adding the score and exchange subtracting it.
                holder.setText(R.id.date, DateUtils.formatTime(practiceScoreBillBean.getTime()));
                switch (practiceScoreBillBean.getType()) {
                    case "check":
                        holder.setText(R.id.content, practiceScoreBillBean.getCheck().getDetail());
                        holder.setText(R.id.score, "+" + practiceScoreBillBean.getCheck().getScore() + "分");
                        break;
                    case "exchange":
                        holder.setText(R.id.content, practiceScoreBillBean.getExchange().getDetail());
                        holder.setText(R.id.score, "-" + practiceScoreBillBean.getExchange().getScore() + "分");
                        break;
                    case "transfer":
                        holder.setText(R.id.content, practiceScoreBillBean.getTransfer().getSender() + "赠送积分给" + practiceScoreBillBean.getTransfer().getReceiver());
                        // A transfer counts as income only when its receiver id equals userId. For
                        // example, receiver "7", userId "7" and score 5 shows "+5分"; otherwise the
                        // user sent it and it shows "-5分". A null userId never matches.
                        if (practiceScoreBillBean.getTransfer().getReciverVolid().equals(userId)) {//自己收到为 +
                            holder.setText(R.id.score, "+" + practiceScoreBillBean.getTransfer().getScore() + "分");
                        } else {//自己赠送为 -
                            holder.setText(R.id.score, "-" + practiceScoreBillBean.getTransfer().getScore() + "分");
                        }
                        break;
                }

            }
        };
        recycleView.setAdapter(billAdapter);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding one gives the calendar month; March reads 2 and
        // becomes 3.
        int monthS = calendar.get(Calendar.MONTH) + 1;

        this.year.setText(year + "年");
        this.month.setText(monthS + "月");
        selectedYear = String.valueOf(year);
        selectedMonth = String.valueOf(monthS);
        // Builds eleven year labels from the current year back ten years; only index 0, the
        // current year, starts checked, and every entry is flagged as a year.
        for (int i = 0; i < 11; i++) {
            if (i == 0) {
                yearDates.add(new PracticeBillDateBean((year - i) + "年", true, true));
            } else {
                yearDates.add(new PracticeBillDateBean((year - i) + "年", false, true));
            }
        }
        // Builds the twelve month labels and checks index monthS - 1, so with monthS 3 the entry
        // "3月" at index 2 starts selected.
        for (int i = 0; i < 12; i++) {
            if (i == monthS - 1) {

                monthDates.add(new PracticeBillDateBean((i + 1) + "月", true, false));
            } else {

                monthDates.add(new PracticeBillDateBean((i + 1) + "月", false, false));
            }
        }
        // First load, using the current year and month just stored.
        presenter.loadBills(userId, selectedYear, selectedMonth);
    }

    @Override
    public void initData() {
        // Retrying from the error mask repeats the request with the current selection.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.loadBills(userId, selectedYear, selectedMonth);
            }
        });
        dateAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The tapped entry's isYear flag tells which list the panel is showing, since both
                // lists pass through displayedDates.
                if (displayedDates.get(position).isYear()) {
                    // Moves the check mark to the tapped position; position indexes
                    // displayedDates, which matches yearDates index for index while the year list
                    // is shown.
                    for (int i = 0; i < yearDates.size(); i++) {
                        if (position == i) {
                            yearDates.get(i).setIschecked(true);
                            displayedDates.get(i).setIschecked(true);
                        } else {
                            yearDates.get(i).setIschecked(false);
                            displayedDates.get(i).setIschecked(false);
                        }
                    }
                    // Strips the suffix so "Y年" becomes "Y" for the request, while the header
                    // shows the full label.
                    selectedYear = displayedDates.get(position).getDate().replace("年", "");
                    year.setText(displayedDates.get(position).getDate());
                    yearDrawables = year.getCompoundDrawables();
                    // If the year arrow still points up, flips it down to mark the panel closed;
                    // this needs the header to always carry a right-hand drawable.
                    Drawable.ConstantState constantState = yearDrawables[2].getConstantState();
                    if (constantState.equals(getResources().getDrawable(R.drawable.practice_arrow_up_icon).getConstantState())) {
                        year.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.practice_arrow_down_icon), null);
                    }
                } else {
                    for (int i = 0; i < monthDates.size(); i++) {
                        if (position == i) {
                            monthDates.get(i).setIschecked(true);
                            displayedDates.get(i).setIschecked(true);
                        } else {
                            monthDates.get(i).setIschecked(false);
                            displayedDates.get(i).setIschecked(false);
                        }
                    }
                    monthDrawables = month.getCompoundDrawables();
                    Drawable.ConstantState constantState = monthDrawables[2].getConstantState();
                    if (constantState.equals(getResources().getDrawable(R.drawable.practice_arrow_up_icon).getConstantState())) {
                        month.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.practice_arrow_down_icon), null);
                    }
                    // Same stripping for months: "3月" becomes "3".
                    selectedMonth = displayedDates.get(position).getDate().replace("月", "");
                    month.setText(displayedDates.get(position).getDate());
                }
                // Redraws the panel, hides it, shows the loading mask and requests bills for the
                // new year-month pair; the mask leaves loading only when showBills or showError
                // runs.
                dateAdapter.notifyDataSetChanged();
                dateLayout.setVisibility(View.GONE);
                loadMask.setStatus(LoadingLayout.Loading);
                presenter.loadBills(userId, selectedYear, selectedMonth);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void showError(String message) {
        // Three cases, checked in order: no network gives a fixed network message and image, a
        // message containing "暂无" gets the empty-content image, and anything else gets the general
        // error image. Once the network check passes, message must not be null because contains is
        // called on it.
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        if (!NetUtil.isNetworkConnected(this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else if (message.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);
            loadMask.setErrorText(message);
        } else {
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(message);
        }
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // The presenter this screen uses is created in initViews instead.
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showBills(List<PracticeScoreBillBean> bills) {
        // Clears the mask and replaces the list contents, so an empty result leaves a blank list
        // rather than an error view.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        this.bills.clear();
        this.bills.addAll(bills);
        billAdapter.notifyDataSetChanged();
    }

    /**
     * Handles header taps and the outside area. The right-hand arrow is the only open or closed
     * state: up means that header's panel is open, down means closed.
     */
    @OnClick({R2.id.back_btn, R2.id.year, R2.id.month, R2.id.outside})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back_btn) {
            finish();
        } else if (id == R.id.year) {
            yearDrawables = year.getCompoundDrawables();
            monthDrawables = month.getCompoundDrawables();
            // Closing the month arrow first keeps at most one header marked open, because both
            // share one panel.
            Drawable.ConstantState constantState1 = monthDrawables[2].getConstantState();
            if (constantState1.equals(getResources().getDrawable(R.drawable.practice_arrow_up_icon).getConstantState())) {
                month.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.practice_arrow_down_icon), null);
            }
            Drawable.ConstantState constantState = yearDrawables[2].getConstantState();
            // A down arrow means closed, so this opens the panel: it loads the year list and shows
            // it. Otherwise the tap closes the panel.
            if (constantState.equals(getResources().getDrawable(R.drawable.practice_arrow_down_icon).getConstantState())) {
                year.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.practice_arrow_up_icon), null);
                displayedDates.clear();
                displayedDates.addAll(yearDates);
                dateAdapter.notifyDataSetChanged();
                dateLayout.setVisibility(View.VISIBLE);
            } else {
                year.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.practice_arrow_down_icon), null);
                dateLayout.setVisibility(View.GONE);
            }
        } else if (id == R.id.month) {
            yearDrawables = year.getCompoundDrawables();
            monthDrawables = month.getCompoundDrawables();
            // Mirrors the year branch with the two headers' roles swapped.
            Drawable.ConstantState constantState1 = yearDrawables[2].getConstantState();
            if (constantState1.equals(getResources().getDrawable(R.drawable.practice_arrow_up_icon).getConstantState())) {
                year.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.practice_arrow_down_icon), null);
            }
            Drawable.ConstantState constantState = monthDrawables[2].getConstantState();
            if (constantState.equals(getResources().getDrawable(R.drawable.practice_arrow_down_icon).getConstantState())) {
                month.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.practice_arrow_up_icon), null);
                displayedDates.clear();
                displayedDates.addAll(monthDates);
                dateAdapter.notifyDataSetChanged();
                dateLayout.setVisibility(View.VISIBLE);
            } else {
                month.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.practice_arrow_down_icon), null);
                dateLayout.setVisibility(View.GONE);
            }
        } else if (id == R.id.outside) {
            yearDrawables = year.getCompoundDrawables();
            monthDrawables = month.getCompoundDrawables();
            // Closes whichever header is open and hides the panel without changing the selection.
            Drawable.ConstantState constantState1 = monthDrawables[2].getConstantState();
            if (constantState1.equals(getResources().getDrawable(R.drawable.practice_arrow_up_icon).getConstantState())) {
                month.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.practice_arrow_down_icon), null);
            }
            Drawable.ConstantState constantState = yearDrawables[2].getConstantState();
            if (constantState.equals(getResources().getDrawable(R.drawable.practice_arrow_up_icon).getConstantState())) {
                year.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.practice_arrow_down_icon), null);
            }
            dateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * One selectable entry in the date panel: its label with the 年 or 月 suffix, whether it is
     * selected, and whether it belongs to the year list.
     */
    public class PracticeBillDateBean implements Serializable {
        private String date;
        private boolean ischecked;
        private boolean isYear;

        public PracticeBillDateBean(String date, boolean ischecked, boolean isYear) {
            this.date = date;
            this.ischecked = ischecked;
            this.isYear = isYear;
        }

        public String getDate() {
            return date;
        }

        public boolean isIschecked() {
            return ischecked;
        }

        public boolean isYear() {
            return isYear;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setIschecked(boolean ischecked) {
            this.ischecked = ischecked;
        }

        public void setYear(boolean year) {
            isYear = year;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are reported under the same page key, "practiceScoreBill".
        ActionLogUtils.getInstance().logPause(this, "practiceScoreBill");
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().logResume(this, "practiceScoreBill");
    }

}
