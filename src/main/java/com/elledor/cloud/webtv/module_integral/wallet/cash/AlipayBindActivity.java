/*
 * Alipay binding screen, opened from the cash-out screen with the bound account and name. The
 * user enters the Alipay account and the real name; commit stores them on the server as the
 * account that cash-outs are paid to, and hands them back to the cash-out screen (result 200,
 * extras "account" and "name").
 */
package com.elledor.cloud.webtv.module_integral.wallet.cash;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elledor.cloud.webtv.module_integral.R;
import com.elledor.cloud.webtv.module_integral.R2;
import com.elledor.cloud.webtv.module_integral.common.IntergralUrl;
import com.elledor.cloud.webtv.module_integral.common.IntergralUtils;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DESedeUtil;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.constant.PathConfigConstant;
import com.gyf.immersionbar.ImmersionBar;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import es.dmoral.toasty.Toasty;

/**
 * Routed as /inter/bindAlipay; it reads the "account" and "name" extras and, on a successful
 * commit, returns them as result 200.
 */
@Route(path = "/inter/bindAlipay")
public class AlipayBindActivity extends BaseActivity {

    @BindView(R2.id.alipay_title)
    public TextView alipayTitle;
    @BindView(R2.id.alipay_toolbar)
    public Toolbar alipayToolbar;
    @BindView(R2.id.alipay_account_et)
    public EditText alipayAccountEt;
    @BindView(R2.id.alipay_name_et)
    public EditText alipayNameEt;
    @BindView(R2.id.root_layout)
    public ConstraintLayout rootLayout;
    @BindView(R2.id.alipay_check_way)
    public TextView alipayCheckWay;

    @Override
    public int getLayoutId() {
        return R.layout.inter_activity_bind_alipay;
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        alipayTitle.setText("绑定支付宝");
        alipayToolbar.setNavigationOnClickListener(v -> finish());
        // getStringExtra gives null when an extra is absent, and a TextView shows null as empty,
        // so a first binding starts with blank fields.
        alipayAccountEt.setText(getIntent().getStringExtra("account"));
        alipayNameEt.setText(getIntent().getStringExtra("name"));
        alipayCheckWay.setText("请填写实名认证的支付宝账号和真实姓名，提现将转入该账号");
    }

    @Override
    public void initData() {

    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        initImmersionBar();
    }

    @OnClick(R2.id.alipay_commit_btn)
    public void onViewClicked() {
        // Trimmed values are both checked and sent, so text made only of spaces counts as empty.
        final String account = alipayAccountEt.getText().toString().trim();
        final String name = alipayNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(name)) {
            Toasty.normal(this, "请填写支付宝账号和真实姓名！").show();
            return;
        }
        // The map supplies the request address under "url" and the key under "codeKey", both used
        // below.
        Map<String, String> map = DESedeUtil.getUrlMap(IntergralUrl.apiUrl);
        JSONObject jsonObject = new JSONObject();
        // org.json's put throws only for a null key or a non-finite number, so these string keys
        // do not reach the catch.
        try {
            jsonObject.put("siteId", CommonUtils.getInstance().getSiteId());
            jsonObject.put("version", PathConfigConstant.VERSION);
            // The operation name; the server tells requests apart by this field, not by the
            // address.
            jsonObject.put("name", "bindAlipay");
            jsonObject.put("username", CommonUtils.getInstance().getUserName());
            jsonObject.put("alipayAccount", account);
            jsonObject.put("alipayName", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON body is encrypted with codeKey, and the same key is handed to the request as
        // its secretKey.
        EasyHttp.post(map.get("url"))
                .upString(DESedeUtil.encrypt(map.get("codeKey"), jsonObject.toString()))
                .encrypt(true)
                .secretKey(map.get("codeKey"))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // The server's error code is turned into a message by IntergralUtils; the
                        // screen stays open so the user can retry.
                        Toasty.normal(AlipayBindActivity.this, IntergralUtils.getInstance().getErrorMessage(e.getCode())).show();
                    }

                    @Override
                    public void onSuccess(String response) {
                        Toasty.normal(AlipayBindActivity.this, "绑定成功").show();
                        Intent data = new Intent();
                        data.putExtra("account", account);
                        data.putExtra("name", name);
                        setResult(200, data);
                        finish();
                    }
                });
    }
}
