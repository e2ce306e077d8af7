/*
 * Runs a screen where the user reports a problem with a news item by ticking reasons and
 * optionally typing text, then posting the report. `setupViews` reads the item's type, title and id
 * from the launching intent and turns the numeric type into a label. It also fills `checkOptions`
 * with seven reasons and builds the loading dialog. The checkbox listeners copy each box's state
 * into `checkOptions` by fixed index. `onCommitClicked` joins the ticked reasons and the text into
 * `reportContent` and calls `submitComplaint`, which posts it along with the site, user and source
 * fields. The dialog stays up until the request ends.
 */
package com.elledor.webtv.module_news.news.complain;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.basiclib.utils.network.model.ApiResult;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.module_news.common.NewsUrl;

import es.dmoral.toasty.Toasty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Opened through the router path "/news/newsComplain"; the launching intent supplies an int extra
 * "type" and string extras "title" and "id".
 */
@Route(path = "/news/newsComplain")
public class NewsComplainActivity extends BaseActivity {

    @BindView(R2.id.complain_title)
    public TextView complainTitle;
    @BindView(R2.id.complain_toolbar)
    public Toolbar complainToolbar;
    @BindView(R2.id.btn_pornographic)
    public CheckBox btnPornographic;
    @BindView(R2.id.btn_advertisement)
    public CheckBox btnAdvertisement;
    @BindView(R2.id.btn_title_faker)
    public CheckBox btnTitleFaker;
    @BindView(R2.id.btn_old_content)
    public CheckBox btnOldContent;
    @BindView(R2.id.btn_wrongly_written)
    public CheckBox btnWronglyWritten;
    @BindView(R2.id.btn_type_setting)
    public CheckBox btnTypeSetting;
    @BindView(R2.id.btn_other)
    public CheckBox btnOther;
    @BindView(R2.id.content)
    public EditText content;
    @BindView(R2.id.commit)
    public TextView commit;
    /**
     * Seven reasons in a fixed order, from 低俗色情 at index 0 to 其他 at index 6; the checkbox handlers
     * and `onCommitClicked` both depend on that order.
     */
    private List<CheckOption> checkOptions;
    private LoadingDialog.Builder loadingDialog;
    /**
     * Rebuilt from scratch on every commit tap, so reasons from an earlier tap never carry over.
     */
    private StringBuffer selectedOptions;
    private String reportContent,//举报的内容
    sourceType,//来源类型 如：视频新闻
                sourceTitle,//来源标题
                sourceId;//来源id


    /**
     * Pairs a reason label with its ticked flag; the flag starts false and changes only through
     * the checkbox handlers.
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

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_activity_news_complain;
    }

    /**
     * Returns no presenter, because this screen makes its single network call itself in
     * `submitComplaint`.
     */
    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        setupViews();
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar set as action bar in `setupViews` sends its home/up press here, where it
        // behaves like the system back button.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void initData() {
        bindListeners();
    }

    /**
     * Each checkbox listener writes the box's checked state into the `CheckOption` at that
     * reason's index, and the commit button starts the report flow.
     */
    private void bindListeners() {//绑定监听事件
        commit.setOnClickListener(v -> onCommitClicked(v));
        btnWronglyWritten.setOnCheckedChangeListener((buttonView, isChecked) -> onVulgarChanged(buttonView, isChecked));
        btnPornographic.setOnCheckedChangeListener((buttonView, isChecked) -> onPornographicChanged(buttonView, isChecked));
        btnAdvertisement.setOnCheckedChangeListener((buttonView, isChecked) -> onAdvertisementChanged(buttonView, isChecked));
        btnTitleFaker.setOnCheckedChangeListener((buttonView, isChecked) -> onTitleFakerChanged(buttonView, isChecked));
        btnOldContent.setOnCheckedChangeListener((buttonView, isChecked) -> onOldContentChanged(buttonView, isChecked));
        btnWronglyWritten.setOnCheckedChangeListener((buttonView, isChecked) -> onWronglyWrittenChanged(buttonView, isChecked));
        btnTypeSetting.setOnCheckedChangeListener((buttonView, isChecked) -> onTypeSettingChanged(buttonView, isChecked));
        btnOther.setOnCheckedChangeListener((buttonView, isChecked) -> onOtherChanged(buttonView, isChecked));
    }

    /**
     * Needs `reportContent` set by `onCommitClicked` and `loadingDialog` built by `setupViews`; the
     * site id is concatenated onto an empty string so it is sent as text, and phone and user name
     * come from the `CommonUtils` singleton at send time.
     */
    private void submitComplaint() {//提交举报内容
        loadingDialog.show();
        String phone = CommonUtils.getInstance().getPhone();
        String userName = CommonUtils.getInstance().getUserName();
        EasyHttp.post(NewsUrl.reportAddUrl)
                .params("siteId", "" + CommonUtils.getInstance().getSiteId())
                .params("content", reportContent)
                .params("userPhone", phone)
                .params("userName", userName)
                .params("source", sourceType)
                .params("sourceTitle", sourceTitle)
                .params("sourceId", sourceId)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // On a transport or API error the screen stays open so the user can try
                        // again, and the dialog is closed.
                        Toasty.normal(NewsComplainActivity.this, "提交失败1！").show();
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String response) {
                        Gson gson = new Gson();
                        // The response body is parsed again into a raw `ApiResult`; only its code
                        // decides between success and failure here.
                        ApiResult<String> check = gson.fromJson(response, ApiResult.class);
                        // Code 200 closes the screen after a success toast; any other code shows a
                        // failure toast and leaves the form filled in.
                        if (check.getCode() == ApiResult.CODE_OK) {
                            Toasty.normal(NewsComplainActivity.this, "提交成功！").show();
                            NewsComplainActivity.this.finish();
                        } else {
                            Toasty.normal(NewsComplainActivity.this, "提交失败2！").show();
                        }
                        // Dismissed on both branches so the dialog never outlives the request.
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * The action bar is set up first so `onOptionsItemSelected` receives the toolbar's home press.
     * Title and id are null when the intent lacks those extras, and they are sent as they are.
     */
    private void setupViews() {
        setSupportActionBar(complainToolbar);
        Intent intent = getIntent();
        // A missing "type" reads as 0 and falls to the default label.
        int type = intent.getIntExtra("type", 0);
        sourceTitle = intent.getStringExtra("title");
        sourceId = intent.getStringExtra("id");
        // Only codes 1, 2, 3, 4, 5, 8 and 16 have labels; for example 16 gives 视频新闻 and 6 gives
        // 未知类型.
        switch (type) {
            case 1:
                sourceType = "普通新闻";
                break;
            case 2:
                sourceType = "图片新闻";
                break;
            case 3:
                sourceType = "REC新闻";
                break;
            case 4:
                sourceType = "小视频";
                break;
            case 5:
                sourceType = "电商新闻";
                break;
            case 8:
                sourceType = "标题新闻";
                break;
            case 16:
                sourceType = "视频新闻";
                break;
            default:
                sourceType = "未知类型";
        }
        complainTitle.setText("我要报错");
        // Every option starts unticked, matching boxes that have not fired a change event yet.
        checkOptions = new ArrayList<>();
        checkOptions.add(new CheckOption(false, "低俗色情"));
        checkOptions.add(new CheckOption(false, "广告"));
        checkOptions.add(new CheckOption(false, "标题党"));
        checkOptions.add(new CheckOption(false, "老旧重复内容"));
        checkOptions.add(new CheckOption(false, "有错别字"));
        checkOptions.add(new CheckOption(false, "内容排版有误"));
        checkOptions.add(new CheckOption(false, "其他"));
        loadingDialog = new LoadingDialog.Builder(this);
        loadingDialog.setTitle("提交中...");
        // Touching outside cannot close the dialog, but the back key can, because it is
        // cancelable.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(true);
    }

    private void onCommitClicked(View v) {//提交 点击处理
        // Ticked labels are appended in list order, each followed by "|".
        selectedOptions = new StringBuffer();
        for (int i = 0; i < checkOptions.size(); i++) {
            if (checkOptions.get(i).isCheck()) {
                selectedOptions.append(checkOptions.get(i).getName()).append("|");
            }
        }
        // With 广告 and 其他 ticked, `selectedOptions` is "广告|其他|". If the text branch runs with
        // "xyz", the result is "广告|其他|xyz". Otherwise the last "|" is cut to give "广告|其他". When
        // the outer check fails, a toast asks for a reason type and nothing is sent.
        if (StringUtils.isNotEmpty(selectedOptions.toString())) {
            if (StringUtils.isNotEmpty(content.getText().toString())) {

                reportContent = selectedOptions.append(content.getText().toString()).toString();
            } else {
                // drop the trailing separator
                reportContent = selectedOptions.toString().substring(0, selectedOptions.length() - 1);
            }
            submitComplaint();
        } else {
            Toasty.normal(NewsComplainActivity.this, "请选择举报类型！").show();
        }
    }

    private void onVulgarChanged(CompoundButton buttonView, boolean isChecked) {//低俗色情 选中状态改变
        if (isChecked) {
            checkOptions.get(0).setCheck(true);
        } else {
            checkOptions.get(0).setCheck(false);
        }
    }

    /**
     * Copies the box state into option 0; the handlers below do the same for indexes 1 to 6, so
     * reordering the list in `setupViews` would attach the wrong labels to the boxes.
     */
    private void onPornographicChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            checkOptions.get(0).setCheck(true);
        } else {
            checkOptions.get(0).setCheck(false);
        }
    }

    private void onAdvertisementChanged(CompoundButton buttonView, boolean isChecked) {//广告 状态改变
        if (isChecked) {
            checkOptions.get(1).setCheck(true);
        } else {
            checkOptions.get(1).setCheck(false);
        }
    }

    private void onTitleFakerChanged(CompoundButton buttonView, boolean isChecked) {//标题党 状态改变
        if (isChecked) {
            checkOptions.get(2).setCheck(true);
        } else {
            checkOptions.get(2).setCheck(false);
        }
    }

    private void onOldContentChanged(CompoundButton buttonView, boolean isChecked) {//老旧重复内容 状态改变
        if (isChecked) {
            checkOptions.get(3).setCheck(true);
        } else {
            checkOptions.get(3).setCheck(false);
        }
    }

    private void onWronglyWrittenChanged(CompoundButton buttonView, boolean isChecked) {//有错别字 状态改变
        if (isChecked) {
            checkOptions.get(4).setCheck(true);
        } else {
            checkOptions.get(4).setCheck(false);
        }
    }

    private void onTypeSettingChanged(CompoundButton buttonView, boolean isChecked) {//内容排版有误 状态改变
        if (isChecked) {
            checkOptions.get(5).setCheck(true);
        } else {
            checkOptions.get(5).setCheck(false);
        }
    }

    private void onOtherChanged(CompoundButton buttonView, boolean isChecked) {//其他 状态改变
        if (isChecked) {
            checkOptions.get(6).setCheck(true);
        } else {
            checkOptions.get(6).setCheck(false);
        }
    }

    /**
     * Static accessor for the activity's dialog builder, which is null until `setupViews` has run.
     */
    public static LoadingDialog.Builder getLoadingDialog(NewsComplainActivity activity) {
        return activity.loadingDialog;
    }
}
