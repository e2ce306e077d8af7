/*
 * Collects a donation form and submits it through a presenter, a model and an HTTP request.
 * initViews builds the presenter, reads the target id from the launching intent and prepares a
 * loading dialog. A commit click runs submitDonate, which checks review status and the required
 * fields before passing the strings to the presenter. The result returns as onSubmitSuccess, which
 * closes the screen, or as onSubmitError, which keeps the form open for another try. The loading
 * dialog is shown at the start of every submit attempt, and each exit path dismisses it.
 */
package com.elledor.module_practice.donate.detail;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.utils.AndroidBug5497Workaround;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;

@Route(path = "/practice/practice_donate_detail")
public class PracticeDonateDetailActivity extends BaseActivity implements PracticeDonateDetailContract.PracticeDonateDetailView {

    @BindView(R2.id.name)
    public EditText name;
    @BindView(R2.id.address)
    public EditText address;
    @BindView(R2.id.post_num)
    public EditText postNum;
    @BindView(R2.id.phone)
    public EditText phone;
    @BindView(R2.id.content)
    public EditText content;
    @BindView(R2.id.remark)
    public EditText remark;

    private LoadingDialog.Builder loadingBuilder;

    private PracticeDonateDetailPresenter presenter;

    private int donateId;

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_donate_detail;
    }

    /**
     * Returns null; the presenter for this screen is instead built directly in initViews and kept
     * in the presenter field.
     */
    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {

        presenter = new PracticeDonateDetailPresenter(this);

        AndroidBug5497Workaround.install(findViewById(android.R.id.content));

        // A missing "id" extra yields 0, which is later sent as the string "0".
        donateId = getIntent().getIntExtra("id", 0);

        loadingBuilder = new LoadingDialog.Builder(this);
        loadingBuilder.setTitle("提交中...");
        loadingBuilder.setCanceledOnTouchOutside(false);
        // Back press can close the dialog, but a touch outside it cannot, so a stray tap does not
        // hide it while a request is pending.
        loadingBuilder.setCancelable(true);

    }

    @Override
    public void initData() {

    }
    @Override
    public void onSubmitSuccess(String message) {
        // The dialog was shown in submitDonate; it is closed here before the toast and finish.
        loadingBuilder.dismiss();
        showToast(message);
        finish();
    }

    @Override
    public void onSubmitError(String message) {
        // Unlike on success, the activity stays open, so the entered fields remain for a retry.
        loadingBuilder.dismiss();
        showToast(message);
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    @Override
    public void onPause() {
        super.onPause();
        ActionLogUtils.getInstance().logPageVisit(this, "practiceDonateDetail");
    }

    /**
     * onResume starts the page record and onPause logs the visit under the same
     * "practiceDonateDetail" key, so the two calls pair around each foreground period.
     */
    @Override
    public void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onPageStart(this, "practiceDonateDetail");
    }

    @OnClick({R2.id.back_btn, R2.id.commit_btn})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.back_btn) {
            finish();
        } else if (viewId == R.id.commit_btn) {
            submitDonate();
        }
    }

    private void submitDonate() {
        // The dialog is shown before any check, so every early return below must dismiss it.
        loadingBuilder.show();
        // On site 217 only users whose info has passed review may donate
        if (!CommonUtils.getInstance().getUserVerifyStatus().equals("1") && CommonUtils.getInstance().getSiteId() == 217) {
            loadingBuilder.dismiss();
            showToastWithType("用户信息审核中，暂时无法使用该功能！", TOAST_KIND_TWO);
            return;
        }
        String nameStr = name.getText().toString();
        String addressStr = address.getText().toString();
        String postNumStr = postNum.getText().toString();
        String remarkStr = remark.getText().toString();
        String phoneStr = phone.getText().toString();
        // Only phone and content are required; name, address, postal code and remark may be empty
        // and are still sent.
        if (StringUtils.isEmpty(phoneStr)) {
            showToast("联系方式不能为空！");
            loadingBuilder.dismiss();
            return;
        }

        String contentStr = content.getText().toString();

        if (StringUtils.isEmpty(contentStr)) {
            showToast("捐赠内容不能为空！");
            loadingBuilder.dismiss();
            return;
        }
        // donateId becomes text by concatenation, so 12 is sent as "12".
        presenter.submit(donateId+"", nameStr, addressStr, phoneStr, postNumStr, contentStr, remarkStr);
    }


}
