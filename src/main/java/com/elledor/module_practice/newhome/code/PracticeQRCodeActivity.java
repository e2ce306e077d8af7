/*
 * Shows a volunteer's name, avatar and a QR code built from the volunteer detail, plus a scan
 * button that opens the scanner once camera permission is granted. initViews reads the intent
 * extras and creates the presenter, and initData then asks it to load. The presenter hands the
 * request to the model, whose network callbacks come back through the presenter to showDetail or
 * showError. The LoadingLayout stays in its loading state until one of those two switches it to
 * content or error, and its reload button repeats the same request.
 */
package com.elledor.module_practice.newhome.code;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.permissions.RxPermissions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerDetailBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.weavey.loading.lib.LoadingLayout;

@Route(path = "/practice/practice_qr_code")
public class PracticeQRCodeActivity extends BaseActivity implements PracticeQRCodeContract.PracticeQRCodeView {
    @BindView(R2.id.name)
    public TextView name;
    @BindView(R2.id.qr_img)
    public ImageView qrImg;
    @BindView(R2.id.head_icon)
    public RoundedImageView headIcon;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.to_scan)
    public ImageButton toScan;
    @BindView(R2.id.title)
    public TextView title;
    /**
     * Volunteer id from the "volId" extra, sent unchanged on the first load and on every reload.
     */
    private String volunteerId;
    private PracticeQRCodePresenter presenter;
    /**
     * Overwritten in initViews, where an intent without an "isHome" extra shows the scan button.
     */
    private boolean showScanButton = false;
    private String titleText;


    @Override
    public BaseIViewPresenter createPresenter() {
        // The screen's presenter is built in initViews and kept in the presenter field rather than
        // returned here.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_qr_code;
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        initImmersionBar();
    }

    @Override
    public void initViews() {
        // The extras must be read before updateTitleAndScan uses them, and the presenter must
        // exist before initData calls loadDetail.
        volunteerId = getIntent().getStringExtra("volId");
        showScanButton = getIntent().getBooleanExtra("isHome", true);
        titleText = getIntent().getStringExtra("title");
        presenter = new PracticeQRCodePresenter(this);
        updateTitleAndScan();
    }

    @Override
    public void initData() {
        setupReload();
        presenter.loadDetail(volunteerId);
    }

    /**
     * Puts the mask into its loading state before any request starts. When StringUtils.isEmpty
     * reports the "title" extra empty, the title is "打卡签到"; any other text is shown as given.
     */
    private void updateTitleAndScan() {
        // status 4: loading
        loadMask.setStatus(LoadingLayout.Loading);
        if (StringUtils.isEmpty(titleText)) {
            title.setText("打卡签到");
        } else {
            title.setText(titleText);
        }
        if (showScanButton) {
            toScan.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
            toScan.setVisibility(View.GONE);
        }
    }

    private void setupReload() {
        // A retry only changes the button text and repeats the request; showDetail or showError
        // later set the text back to "点击重试~".
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                presenter.loadDetail(volunteerId);
            }
        });
    }

    @Override
    public void showDetail(PracticeVolunteerDetailBean item) {
        // status 0: content shown
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        name.setText(item.getName());
        // The default head image covers both the time while loading and a failed or missing logo.
        Glide.with(PracticeQRCodeActivity.this)
                .load(item.getLogo())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.comment_head_default)
                        .error(R.drawable.comment_head_default))
                .into(headIcon);
        // The QR bitmap is a square 200 dp on each side, converted to pixels for this device.
        int widthPixels = StringUtils.dp2px(PracticeQRCodeActivity.this, 200.0F);
        // With no QR text, the image view keeps whatever it showed before. Otherwise the text is
        // trimmed so surrounding whitespace is not encoded.
        if (StringUtils.isNotEmpty(item.getQrcode())) {
            Bitmap bitmap = CodeUtils.createImage(item.getQrcode().trim(), widthPixels, widthPixels, null);
            qrImg.setImageBitmap(bitmap);
        }
    }

    @Override
    public void showError(String msg) {
        // status 2: error
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // The connectivity check comes first, so an offline device always gets the network message
        // whatever msg says. Otherwise msg must be non-null. For example, a 202 response arrives
        // as "暂无任何内容！", which contains "暂无" and gets the empty-content image; any other message
        // gets the error image.
        if (!NetUtil.isNetworkConnected(PracticeQRCodeActivity.this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else if (msg.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);
            loadMask.setErrorText(msg);
        } else {
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(msg);
        }
    }

    @OnClick({R2.id.back_btn, R2.id.to_scan})
    public void onViewClicked(View view) {
        // Ids are compared against R.id, which holds the values the views carry at run time.
        int id = view.getId();
        if (id == R.id.back_btn) {
            finish();
        } else if (id == R.id.to_scan) {
            // Navigation to the scanner happens only when CAMERA is granted; a denial does
            // nothing, and the user can tap again to be asked again.
            RxPermissions rxPermissions = new RxPermissions(PracticeQRCodeActivity.this);
            rxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
                if (granted) {
                    RouterManager.navigate("/practice/practice_scan");
                }
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with logPageVisit in onPause under the same "practiceQRCode" key.
        ActionLogUtils.getInstance().onPageStart(PracticeQRCodeActivity.this, "practiceQRCode");
    }

    @Override
    public void onPause() {
        super.onPause();
        ActionLogUtils.getInstance().logPageVisit(PracticeQRCodeActivity.this, "practiceQRCode");
    }
}
