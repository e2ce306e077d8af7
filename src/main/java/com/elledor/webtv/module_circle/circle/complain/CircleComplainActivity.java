/*
 * Shows a report form for a circle topic or user. Six checkboxes mirror their state into a
 * parallel list of CheckOption entries. On commit, the checked names plus optional free text form
 * a reason string, which goes to CircleComplainPresenter with the id, user name and type received
 * through the Intent. setupViews, called from initViews, must have run before bindListeners,
 * called from initData, because the handlers use the list and dialog it creates. The presenter
 * answers through showSuccess, which closes the screen, or showError, which keeps it open.
 */
package com.elledor.webtv.module_circle.circle.complain;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.module_circle.R;
import com.elledor.webtv.module_circle.R2;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/circle/complain")
public class CircleComplainActivity extends BaseActivity implements CircleComplainContract.ComplainView {

    /**
     * The empty default holds only until ARouter's injection, which assigns the extra's value, or
     * null when it is absent.
     */
    @Autowired(name = "id")
    public String topicId = "";
    @Autowired(name = "username")
    public String dstUserName = "";
    @Autowired(name = "type")
    public String type = "";

    @BindView(R2.id.btn_rumour)
    public CheckBox btnRumour;
    @BindView(R2.id.btn_illegal)
    public CheckBox btnIllegal;
    @BindView(R2.id.btn_violence)
    public CheckBox btnViolence;
    @BindView(R2.id.btn_pornographic)
    public CheckBox btnPornographic;
    @BindView(R2.id.btn_adv)
    public CheckBox btnAdv;
    @BindView(R2.id.btn_other)
    public CheckBox btnOther;
    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.content)
    public EditText content;
    @BindView(R2.id.commit)
    public TextView commit;

    private LoadingDialog.Builder loadingDialog;
    /**
     * Entry i holds the state of one checkbox, in the order rumour, illegal, violence,
     * pornographic, adv, other; the listeners index into it by that fixed position.
     */
    private List<CheckOption> checkOptions;
    private StringBuffer reasonBuilder;
    private String reason;
    private CircleComplainPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag needs API 23, so on older versions the window keeps the
        // theme's bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(
                    //SYSTEM_UI_FLAG_LIGHT_STATUS_BAR android6.0以上设置状态栏字体及图标颜色
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void bindListeners() {
        commit.setOnClickListener(v -> {
            // A new buffer on each click keeps names from an earlier attempt out of the reason.
            reasonBuilder = new StringBuffer();
            for (int i =0 ; i<checkOptions.size(); i++) {
                if (checkOptions.get(i).isCheck()) {
                    // Each checked name gets a trailing comma; with the first and third boxes
                    // checked the buffer is "造谣传谣,血腥暴力,", and free text "abc" then makes the
                    // reason "造谣传谣,血腥暴力,abc".
                    reasonBuilder.append(checkOptions.get(i).getName() + ",");
                }
            }
            // An empty buffer means no box is checked, so nothing is sent and a toast asks for a
            // report type instead.
            if (StringUtils.isNotEmpty(reasonBuilder.toString())) {
                // Without free text the reason keeps its trailing comma.
                if (StringUtils.isNotEmpty(content.getText().toString())) {
                    reason = reasonBuilder.append(content.getText().toString()).toString();
                } else {
                    reason = reasonBuilder.toString();
                }
                loadingDialog.show();
                presenter.reportUser(topicId, dstUserName, type, reason);
            } else {
                Toasty.normal(this, "请选择举报类型！").show();
            }
        });
        // Each listener writes only its own index, keeping the list in step with its checkbox.
        btnRumour.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkOptions.get(0).setCheck(true);
            } else {
                checkOptions.get(0).setCheck(false);
            }
        });
        btnIllegal.setOnCheckedChangeListener(this::onIllegalChecked);
        btnViolence.setOnCheckedChangeListener(this::onViolenceChecked);
        btnPornographic.setOnCheckedChangeListener(this::onPornographicChecked);
        btnAdv.setOnCheckedChangeListener(this::onAdvChecked);
        btnOther.setOnCheckedChangeListener(this::onOtherChecked);
    }

    private void onIllegalChecked(CompoundButton bt, boolean b) {
        if (b) {
            checkOptions.get(1).setCheck(true);
        } else {
            checkOptions.get(1).setCheck(false);
        }
    }

    private void onViolenceChecked(CompoundButton bt, boolean b) {
        if (b) {
            checkOptions.get(2).setCheck(true);
        } else {
            checkOptions.get(2).setCheck(false);
        }
    }

    private void onPornographicChecked(CompoundButton bt, boolean b) {
        if (b) {
            checkOptions.get(3).setCheck(true);
        } else {
            checkOptions.get(3).setCheck(false);
        }
    }

    private void onAdvChecked(CompoundButton bt, boolean b) {
        if (b) {
            checkOptions.get(4).setCheck(true);
        } else {
            checkOptions.get(4).setCheck(false);
        }
    }

    private void onOtherChecked(CompoundButton bt, boolean b) {
        if (b) {
            checkOptions.get(5).setCheck(true);
        } else {
            checkOptions.get(5).setCheck(false);
        }
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.circle_activity_circle_complain;
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        this.initImmersionBar();
    }

    @Override
    public void initViews() {
        // The presenter is created here rather than in createPresenter, and setupViews must follow
        // it to build the list and dialog.
        presenter = new CircleComplainPresenter(this);
        setupViews();
    }

    private void setupViews() {
        title.setText("举报");
        // The list has to exist before bindListeners runs, since every handler reads it by index.
        checkOptions = new ArrayList<>();
        checkOptions.add(new CheckOption(false, "造谣传谣"));
        checkOptions.add(new CheckOption(false, "违法违规"));
        checkOptions.add(new CheckOption(false, "血腥暴力"));
        checkOptions.add(new CheckOption(false, "涉黄信息"));
        checkOptions.add(new CheckOption(false, "垃圾广告"));
        checkOptions.add(new CheckOption(false, "其它"));
        loadingDialog = new LoadingDialog.Builder(this);
        loadingDialog.setTitle("提交中...");
        // Since the dialog cannot be cancelled, it stays up until showSuccess or showError
        // dismisses it.
        loadingDialog.setCancelable(false);
        loadingDialog.setShowMessage(true);
    }

    @Override
    public void initData() {
        bindListeners();
    }

    @Override
    public void showSuccess(String message) {
        loadingDialog.dismiss();
        Toasty.normal(this, message).show();
        // Success closes the screen; showError leaves it open so the form can be sent again.
        finish();
    }

    @Override
    public void showError(String message) {
        loadingDialog.dismiss();
        Toasty.normal(this, message).show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name passed to onPageEnd matches the one in onResume, so both calls refer to
        // the same page.
        MobclickAgent.onPageEnd("圈子举报");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("圈子举报");
        MobclickAgent.onResume(this);
    }

    /**
     * Pairs a display name with a checked flag; getName supplies the text written into the reason
     * string.
     */
    public class CheckOption implements Serializable {
        private boolean isCheck;
        private String name;

        public CheckOption(boolean isCheck, String name) {
            this.isCheck = isCheck;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }
    }
}
