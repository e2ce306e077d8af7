/*
 * Withdrawal screen. It reads the bound Alipay and WeChat details and the current balance from the
 * launching intent, shows a grid of selectable amounts, and submits a withdrawal through
 * CashPresenter. initViews must build the views and adapter before setListeners attaches to
 * cashAdapter, and only then asks the presenter for the server's amount limits, which replace the
 * default list in showCashLimit. The radio group switches between the Alipay and WeChat layouts by
 * rewriting the same account label and tip views, and isAlipayMode records which layout is
 * current. Binding results come back through onActivityResult and redraw the matching layout.
 */
package com.elledor.cloud.webtv.module_integral.wallet.cash;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.style.TextAppearanceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.cloud.webtv.module_integral.R;
import com.elledor.cloud.webtv.module_integral.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.SpanUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.intergral.AccountBean;
import com.elledor.webtv.commonlib.entity.intergral.CashLimitBean;
import com.elledor.webtv.commonlib.entity.intergral.IntegralUserInfoBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.GridDividerItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Opened through this router path, and the launch must carry an extras bundle because initView
 * requires one.
 */
@Route(path = "/inter/putforward")
public class CashActivity extends BaseActivity implements CashContract.CashView {

    /**
     * Created in initViews and used for every request this screen makes; createPresenter plays no
     * part in it.
     */
    private CashPresenter cashPresenter;
    /**
     * Grid adapter over cashNumList; every change to that list needs a notifyDataSetChanged before
     * the grid shows it.
     */
    private CommonAdapter cashAdapter;
    /**
     * Sent with the Alipay binding route, and matched in onActivityResult to read the new account
     * and name back.
     */
    private static final int REQUEST_ALIPAY_BIND = 1;
    /**
     * Matched in onActivityResult to read a WeChat name and id from the returned Intent.
     */
    private static final int REQUEST_WECHAT_BIND = 2;
    //额度列表
    private List<CashActivity.CashNumBean> cashNumList = new ArrayList<>();
    /**
     * These four start as the extras' values, or an empty string when a key is absent. An account
     * counts as bound only when both values of its pair are non-empty.
     */
    private String alipayName; //已设置的支付宝姓名
    private String alipayAccount; //已设置的支付宝账号
    private String wxName; //已绑定的微信姓名
    private String wxOpenid; //已绑定的微信id

    /**
     * Set by refreshAlipayView and refreshWechatView, and read when the account label is tapped to
     * decide whether the Alipay binding screen opens.
     */
    private boolean isAlipayMode = true; // 记录是否是支付宝提现模式
    /**
     * These view fields are filled by CashActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R2.id.cash_title)
    public TextView cashTitle;
    @BindView(R2.id.cash_toolbar)
    public Toolbar cashToolbar;
    @BindView(R2.id.cash_current)
    public TextView cashCurrent;
    @BindView(R2.id.cash_style_radioGroup)
    public RadioGroup cashStyleRadioGroup;
    /**
     * Hidden in initView, so the Alipay button is the only visible choice.
     */
    @BindView(R2.id.cash_style_wechat)
    public RadioButton cashStyleWechat;
    @BindView(R2.id.cash_account_set)
    public TextView cashAccountSet;
    @BindView(R2.id.cash_recyclerView)
    public RecyclerView cashRecyclerView;
    @BindView(R2.id.cash_tip1)
    public TextView cashTip1;
    @BindView(R2.id.cash_tip2)
    public TextView cashTip2;
    @BindView(R2.id.cash_tip3)
    public TextView cashTip3;
    @BindView(R2.id.cash_tip4)
    public TextView cashTip4;
    @BindView(R2.id.root_layout)
    public RelativeLayout rootLayout;
    /**
     * Shown or hidden by showCashLimit, depending on whether the server returned any amounts.
     */
    @BindView(R2.id.cash_num_card)
    public CardView cashNumCard;


    @Override
    public int getLayoutId() {
        return R.layout.inter_activity_cash;
    }

    /**
     * The order matters: initView creates cashAdapter, setListeners needs it, and the limit
     * request comes last so its callback finds the adapter ready.
     */
    @Override
    public void initViews() {
        initView();
        //创建presenter
        cashPresenter = new CashPresenter(this);
        //设置监听
        setListeners();
        //加载额度数据
        cashPresenter.loadCashLimit();
    }

    private void initView() {
        cashStyleWechat.setVisibility(View.GONE);
        // The extras bundle is required; a launch without extras fails here with a
        // NullPointerException.
        Bundle data = getIntent().getExtras();
        Objects.requireNonNull(data);
        alipayName = data.getString("alipayName", "");
        alipayAccount = getIntent().getExtras().getString("alipayAccount", "");
        // A missing balance defaults to 0, and the boxed Double is printed as is, so the label
        // reads e.g. 0.0 or 12.5.
        Double currMoney = getIntent().getExtras().getDouble("currMoney", 0);
        wxName = getIntent().getExtras().getString("wxName", "");
        wxOpenid = getIntent().getExtras().getString("wxOpenid", "");
        cashTitle.setText("我要提现");
        cashCurrent.setText(currMoney + "");
        // Alipay is checked before setListeners runs, so the change listener doesn't fire here and
        // refreshAlipayView is called explicitly below.
        cashStyleRadioGroup.check(R.id.cash_style_alipay);
        // Seeds the default amounts so the grid has content before the server limits arrive.
        resetCashNumList();
        refreshAlipayView();
        setSupportActionBar(cashToolbar);
        //设置为网格布局，列数为3
        cashRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Adds white dividers of size 30 between the three-column grid cells.
        cashRecyclerView.addItemDecoration(new GridDividerItemDecoration(30, getResources().getColor(R.color.white)));
        cashRecyclerView.setAdapter(cashAdapter = new CommonAdapter<CashActivity.CashNumBean>(this, R.layout.inter_item_cash_num, cashNumList) {

            @Override
            public void convert(ViewHolder holder, CashActivity.CashNumBean s, int position) {
                TextView view = holder.getView(R.id.cash_num);
                view.setText(s.getAmount() + "元");
                if (s.isChecked()) {
                    view.setTextColor(getResources().getColor(R.color.global_base));
                    view.setBackgroundResource(R.drawable.cash_chose_bg_on);
                } else {
                    view.setTextColor(getResources().getColor(R.color.global_black_lv1));
                    view.setBackgroundResource(R.drawable.cash_chose_bg_off);
                }
            }
        });
    }

    /**
     * 刷新支付宝提现页面
     */
    private void refreshAlipayView() {
        isAlipayMode = true; // 切换到支付宝提现模式
        // Both the account and the name must be non-empty to count as set. Otherwise the label
        // becomes a prompt in the highlight colour with only the "off" icon on the right.
        if (StringUtils.isEmpty(alipayAccount) || StringUtils.isEmpty(alipayName)) {
            cashAccountSet.setText("设置支付宝账号");
            cashAccountSet.setTextColor(getResources().getColor(R.color.global_base));
            Drawable rightIcon = getResources().getDrawable(R.drawable.cash_set_off_icon);
            cashAccountSet.setCompoundDrawablesWithIntrinsicBounds(null, null, rightIcon, null);
        } else {
            // Bound state: Alipay icon on the left, "on" icon on the right, and the text "name
            // account" in the normal colour.
            Drawable rightIcon = getResources().getDrawable(R.drawable.cash_set_on_icon);
            Drawable leftIcon = getResources().getDrawable(R.drawable.cash_set_alipay_icon);
            cashAccountSet.setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, rightIcon, null);
            cashAccountSet.setText(alipayName + "  " + alipayAccount);
            cashAccountSet.setTextColor(getResources().getColor(R.color.global_black_lv1));
        }
        //显示提示文字
        SpanUtils spanUtils = new SpanUtils(this);
        // Each tip is built from styled segments, and the middle segment uses the special style to
        // stand out.
        spanUtils.append("1.支付宝申请提现兑换成功后，将在")
                .setSpans(new TextAppearanceSpan(this, R.style.inter_cash_tip_normal2))
                .append("1-3个工作日")
                .setSpans(new TextAppearanceSpan(this, R.style.inter_cash_tip_special))
                .append("（节假日顺延）由客服审核后到账，请耐心等待。")
                .setSpans(new TextAppearanceSpan(this, R.style.inter_cash_tip_normal2));
        cashTip1.setText(spanUtils.create());

        spanUtils = new SpanUtils(this);
        spanUtils.append("2.提现前请确认")
                .setSpans(new TextAppearanceSpan(this, R.style.inter_cash_tip_normal2))
                .append("绑定的支付宝账号")
                .setSpans(new TextAppearanceSpan(this, R.style.inter_cash_tip_special))
                .append("可正常使用。若因支付宝信息有误导致无法提现成功，零钱将返回到“钱包”中。")
                .setSpans(new TextAppearanceSpan(this, R.style.inter_cash_tip_normal));
        cashTip2.setText(spanUtils.create());

        cashTip3.setText("3.提现到账查询：打开支付宝APP，查看“我的—账单”。");

        // The fee note is plain text: 2%, so 1 yuan pays out 0.98.
        cashTip4.setText("注：提现手续费为2%。（即提现1元，实际到账为0.98元，该手续费由支付宝收取）");
    }

    /**
     * Restores the fallback amounts 1, 5, 10, 30, 50, 100 and 500 with 1 checked. Used at start
     * and when the server limits can't be read; callers must notify the adapter themselves.
     */
    private void resetCashNumList() {
        cashNumList.clear();
        cashNumList.add(new CashActivity.CashNumBean(1, true));
        cashNumList.add(new CashActivity.CashNumBean(5));
        cashNumList.add(new CashActivity.CashNumBean(10));
        cashNumList.add(new CashActivity.CashNumBean(30));
        cashNumList.add(new CashActivity.CashNumBean(50));
        cashNumList.add(new CashActivity.CashNumBean(100));
        cashNumList.add(new CashActivity.CashNumBean(500));
    }

    private void setListeners() {
        //数字列表项点击事件
        cashAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Single selection: only the tapped position is marked checked and all others are
                // cleared, then the whole grid is redrawn. A tap at position 2 leaves items 0, 1
                // and 3 to 6 unchecked.
                for (int j = 0; j < cashNumList.size(); j++) {
                    if (position == j) {
                        cashNumList.get(j).setChecked(true);
                    } else {
                        cashNumList.get(j).setChecked(false);
                    }
                }
                cashAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

        //支付宝、微信切换事件
        cashStyleRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the Alipay button is treated as WeChat.
                if (checkedId == R.id.cash_style_alipay) {
                    refreshAlipayView();
                } else {
                    refreshWechatView();
                }
            }
        });
    }

    /**
     * Mirrors refreshAlipayView for WeChat. The account is bound only when both the name and the
     * openid are non-empty, and the label then shows just the name.
     */
    private void refreshWechatView() {
        isAlipayMode = false; // 切换到微信提现模式
        if (StringUtils.isEmpty(wxName) || StringUtils.isEmpty(wxOpenid)) {
            cashAccountSet.setText("设置微信账号");
            cashAccountSet.setTextColor(getResources().getColor(R.color.global_base));
            Drawable rightIcon = getResources().getDrawable(R.drawable.cash_set_off_icon);
            rightIcon.setBounds(0, 0, rightIcon.getMinimumWidth(), rightIcon.getMinimumHeight());
            cashAccountSet.setCompoundDrawablesWithIntrinsicBounds(null, null, rightIcon, null);
        } else {
            Drawable rightIcon = getResources().getDrawable(R.drawable.cash_set_on_icon);
            rightIcon.setBounds(0, 0, rightIcon.getMinimumWidth(), rightIcon.getMinimumHeight());
            Drawable leftIcon = getResources().getDrawable(R.drawable.cash_set_wechat_icon);
            leftIcon.setBounds(0, 0, rightIcon.getMinimumWidth(), rightIcon.getMinimumHeight());
            cashAccountSet.setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, rightIcon, null);
            cashAccountSet.setTextColor(getResources().getColor(R.color.global_black_lv1));
            cashAccountSet.setText(wxName);
        }
        //显示提示文字
        SpanUtils spanUtils = new SpanUtils(this);
        spanUtils.append("1.微信提现兑换成功后，将在")
                .setSpans(new TextAppearanceSpan(this, R.style.inter_cash_tip_normal2))
                .append("1-3个工作日")
                .setSpans(new TextAppearanceSpan(this, R.style.inter_cash_tip_special))
                .append("（节假日顺延）由客服审核后到账，请耐心等待；")
                .setSpans(new TextAppearanceSpan(this, R.style.inter_cash_tip_normal2));
        cashTip1.setText(spanUtils.create());

        spanUtils = new SpanUtils(this);
        spanUtils.append("2.")
                .setSpans(new TextAppearanceSpan(this, R.style.inter_cash_tip_normal2))
                .append("兑换时请填写真实姓名且确保微信已进行实名认证。")
                .setSpans(new TextAppearanceSpan(this, R.style.inter_cash_tip_special))
                .append("如因提现资料有误导致无法充值费用将原路返回；")
                .setSpans(new TextAppearanceSpan(this, R.style.inter_cash_tip_normal2));
        cashTip2.setText(spanUtils.create());

        // The third WeChat tip comes from a string resource rather than literal text.
        cashTip3.setText(getResources().getString(R.string.cash_wechat_tip_three));

        // The fourth tip puts the app_name resource into the bill entry title the user should look
        // for.
        cashTip4.setText("4.提现到账查询：微信->我的->账单，如果有名为‘" + getResources().getString(R.string.app_name) + "提现成功’的数据，即为提现成功到账；");
    }

    @Override
    public void showApplyError(String msg) {
        // Closes the mask dialog opened in onViewClicked before showing the error.
        dismissLoadingDialogs();
        Toasty.normal(this, msg).show();
    }

    @Override
    public void showUserInfo(IntegralUserInfoBean integralUserInfoBean) {
        // Called after a successful apply; the returned balance is printed as is.
        cashCurrent.setText(integralUserInfoBean.getCurrMoney() + "");
    }

    @Override
    public void showErrorSnackbar(String msg) {
        dismissLoadingDialogs();
        // A long snackbar whose action opens the system Wi-Fi settings. Its request code 0 matches
        // neither branch in onActivityResult, so coming back changes nothing here.
        Snackbar.make(rootLayout, msg, Snackbar.LENGTH_LONG).setAction("设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivityForResult(intent, 0);
            }
        }).show();
    }


    @Override
    public void showCashLimitError(String msg) {
        // Only shows a toast; the default amounts set in initView stay in the grid.
        Toasty.normal(this, msg).show();
    }

    @Override
    public void showApplySuccess(AccountBean accountBean) {
        dismissLoadingDialogs();
        String userId = CommonUtils.getInstance().getUserId();
        // Reloads the balance from the server, and the answer arrives through showUserInfo or
        // showUserInfoError.
        cashPresenter.loadUserInfo(userId);
        Toasty.normal(this, "已提交，系统排队处理中！").show();
    }

    @Override
    public void showUserInfoError(String msg) {
        Toasty.normal(this, msg).show();
    }

    @Override
    public void initData() {

    }

    @Override
    public void showCashLimit(CashLimitBean cashLimitBean) {
        // Replaces the list with the server amounts and checks only the first: [10, 50] gives 10
        // selected and 50 unselected. An empty array hides the card and leaves the list empty, so
        // a later commit finds cashNum 0 and stops.
        try {
            cashNumList.clear();
            int[] cashs = cashLimitBean.getCashLimit();
            if (cashs.length > 0) {
                cashNumCard.setVisibility(View.VISIBLE);
            } else {
                cashNumCard.setVisibility(View.GONE);
            }
            for (int i = 0; i < cashs.length; i++) {
                if (i == 0) {
                    cashNumList.add(new CashActivity.CashNumBean(cashs[i], true));
                } else {
                    cashNumList.add(new CashActivity.CashNumBean(cashs[i], false));
                }
            }
            cashAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            
            // 出错时重置为默认数据
            resetCashNumList();
            // Any failure, such as a null bean or a null array, falls back to the default amounts.
            cashAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        initImmersionBar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 200 is acted on; any other result leaves the stored accounts
        // unchanged.
        if (resultCode == 200) {
            if (requestCode == REQUEST_ALIPAY_BIND) {
                // data is read without a null check, so a result of 200 must carry an Intent.
                alipayAccount = data.getStringExtra("account");
                alipayName = data.getStringExtra("name");
                refreshAlipayView();
            }
            if (requestCode == REQUEST_WECHAT_BIND) {
                wxName = data.getStringExtra("name");
                wxOpenid = data.getStringExtra("id");
                refreshWechatView();
            }
        }
    }

    //页面创建
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu holds the cash_charge item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.cash_exchange_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow closes the screen like the back key.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.cash_charge) {
            // Opens the gold exchange route, then falls through to super for the return value.
            RouterManager.navigate("/inter/exchangeGold");
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R2.id.cash_commit, R2.id.cash_account_set})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.cash_commit) {
            // Takes the amount of the checked item; if several were checked the last one wins. A
            // result of 0 means nothing is checked, which happens after an empty server list.
            int cashNum = 0;
            for (int j = 0; j < cashNumList.size(); j++) {
                boolean ischecked = cashNumList.get(j).isChecked();
                if (ischecked) {
                    cashNum = cashNumList.get(j).getAmount();
                }
            }
            if(cashNum==0){
                Toasty.normal(this,"系统维护，暂时无法提现！").show();
                return;
            }

            // applyCash receives type "1" for Alipay and "2" for WeChat, and an account is sent
            // only if both of its values are non-empty.
            int checkedRaidoButtonId = cashStyleRadioGroup.getCheckedRadioButtonId();
            if (checkedRaidoButtonId == R.id.cash_style_alipay) {
                if (StringUtils.isNotEmpty(alipayAccount) && StringUtils.isNotEmpty(alipayName)) {
                    // The mask dialog is closed later by showApplySuccess or showApplyError.
                    showMaskLoadingDialog();
                    String userId = CommonUtils.getInstance().getUserId();
                    cashPresenter.applyCash(userId, cashNum, "1");
                } else {
                    Toasty.normal(this, "未绑定支付宝或绑定信息不完整！").show();
                }
            } else if (checkedRaidoButtonId == R.id.cash_style_wechat) {
                if (StringUtils.isNotEmpty(wxName) && StringUtils.isNotEmpty(wxOpenid)) {
                    String userId = CommonUtils.getInstance().getUserId();
                    showMaskLoadingDialog();
                    cashPresenter.applyCash(userId, cashNum, "2");
                    // Only the WeChat path logs the "putforward" action.
                    ActionLogUtils.getInstance().logAction("putforward");
                } else {
                    Toasty.normal(this, "未绑定微信或绑定信息不完整！").show();
                }
            } else {
                Toasty.normal(this, "请选择提现方式！").show();
            }
        } else if (view.getId() == R.id.cash_account_set) {
            if (isAlipayMode) {
                Bundle bundle = new Bundle();
                // The current values are trimmed and handed to the binding screen, whose result
                // returns under REQUEST_ALIPAY_BIND.
                bundle.putString("account", alipayAccount.trim());
                bundle.putString("name", alipayName.trim());
                RouterManager.navigateForResult(CashActivity.this, "/inter/bindAlipay", bundle, REQUEST_ALIPAY_BIND);
            }
        }
    }

    /**
     * Non-static inner class, so each instance keeps a reference to the activity; it holds one
     * grid amount and its selection flag.
     */
    public class CashNumBean {
        private int amount; //可提现数目
        private boolean checked; //是否选中

        public CashNumBean(int amount) {
            this.amount = amount;
            this.checked = false;
        }

        public CashNumBean(int amount, boolean checked) {
            this.amount = amount;
            this.checked = checked;
        }

        public int getAmount() {
            return amount;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }


}
