/*
 * Collects an order form (category, institution, address, content, name, phone and up to nine
 * photos) and submits it through PracticeOrderPresenter. initViews reads the intent extras and
 * builds the presenter. initData then asks the presenter for the order detail, and its result
 * (showOrderDetail or showLoadError) switches the loading mask and supplies the option lists that
 * the category and institution pickers edit in onActivityResult. On submit the form is validated,
 * and any selected photos are first uploaded with a cached upload token, fetched on demand; their
 * comma-joined URLs go into the order. The institution list reaches the picker through Hawk
 * storage rather than the intent, and onDestroy deletes it.
 */
package com.elledor.module_practice.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.hawk.Hawk;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.act.UploadBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeOrderListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeOrderOptionBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.ninephotolayout.BGASortableNinePhotoLayout;
import com.elledor.webtv.commonlib.utils.qiniu.QiniuUpload;
import com.elledor.webtv.commonlib.utils.qiniu.UploadResultListener;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.imagebrowser.MNImageBrowser;
import com.weavey.loading.lib.LoadingLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/practice/order")
public class PracticeOrderActivity extends BaseActivity implements PracticeOrderContract.PracticeOrderView, BGASortableNinePhotoLayout.Delegate {

    @BindView(R2.id.type)
    public TextView type;
    @BindView(R2.id.matter)
    public TextView matter;
    @BindView(R2.id.area)
    public TextView area;
    @BindView(R2.id.address)
    public EditText address;
    @BindView(R2.id.phone)
    public EditText phone;
    @BindView(R2.id.content)
    public EditText content;
    @BindView(R2.id.name)
    public EditText name;
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    @BindView(R2.id.back_btn)
    public ImageView backBtn;
    @BindView(R2.id.NinePhotoLayout)
    public BGASortableNinePhotoLayout NinePhotoLayout;
    @BindView(R2.id.title)
    public TextView title;

    /**
     * Built once in setupViews. It is shown at the start of each submitForm call, stays open while
     * an upload token is fetched, and is dismissed on every validation failure, upload failure and
     * submit result.
     */
    private LoadingDialog.Builder loadingDialogBuilder;
    /**
     * Cached by onUpTokenReceived. submitForm requests a token only while this is null, so later
     * submits reuse it.
     */
    private UpTokenBean upToken;
    /**
     * Holds the chosen photos. The grid shows their compressed paths, the picker opens preselected
     * with this list, and submitForm uploads each entry.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();


    /**
     * Both pickers share REQUEST_PICK_OPTION, and onActivityResult tells the category and
     * institution results apart by the returned "type" extra, not by request code.
     */
    public static final int REQUEST_PICK_PHOTO = 200;
    public static final int REQUEST_PICK_OPTION = 202;

    /**
     * Comes from the intent "id" extra and is only forwarded to submitOrder.
     */
    private String orderId;

    /**
     * Sent to loadOrderDetail on the first load and on each reload.
     */
    private String instId;  //点单机构id
    private String userName;  //用户名
    /**
     * Id of the checked institution, set only from the picker result; it is an empty string when
     * none is checked.
     */
    private String matterId;
    /**
     * Snapshots taken during validation in submitForm, so the asynchronous upload callback submits
     * exactly the values that passed the checks.
     */
    private String typeText, addressText, contentText, nameText, phoneText;
    /**
     * Stays null until showOrderDetail runs; the pickers refuse to open while it is null or the
     * relevant list is empty.
     */
    private PracticeOrderListBean orderData;
    private String pageTitle;


    /**
     * Must exist before initData or the reload listener call it.
     */
    private PracticeOrderPresenter presenter;


    /**
     * 初始化控件样式
     */
    private void setupViews() {
        // The mask stays in its loading state until showOrderDetail or showLoadError replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        loadingDialogBuilder = new LoadingDialog.Builder(this);
        loadingDialogBuilder.setTitle("提交中...");
        loadingDialogBuilder.setCanceledOnTouchOutside(false);  //点击空白外侧，不会销毁掉
        // The back key can still cancel the dialog while a submit is running.
        loadingDialogBuilder.setCancelable(true);
        // Falls back to a default title when the intent has no "title" extra.
        if (StringUtils.isEmpty(pageTitle)) {
            title.setText("群众点单");
        } else {
            title.setText(pageTitle);
        }
        // Routes the grid's add, delete and tap events to this activity.
        NinePhotoLayout.setDelegate(this);
    }

    /**
     * No base-class presenter is supplied; the activity builds its own PracticeOrderPresenter in
     * initViews and calls it directly.
     */
    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_order;
    }

    @Override
    public void initViews() {
        // These extras feed both the detail load (instId) and the final submitOrder call (orderId,
        // userName).
        orderId = getIntent().getStringExtra("id");
        userName = getIntent().getStringExtra("userName");
        instId = getIntent().getStringExtra("instId");

        pageTitle = getIntent().getStringExtra("title");

        presenter = new PracticeOrderPresenter(this);
        setupViews();
    }

    /**
     * 重新加载
     */
    private void setupReloadListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // showOrderDetail or showLoadError sets the button back to the retry text.
                loadMask.setReloadButtonText("加载中...");
                presenter.loadOrderDetail(instId);

            }
        });
    }

    @Override
    public void initData() {
        setupReloadListener();

        // Starts the only detail load, and its callback decides whether the form becomes usable.
        presenter.loadOrderDetail(instId);

    }


    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.global_base).init();
    }


    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int i, int i1, ArrayList<String> arrayList) {
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {
        //删除图片
        for (int j = 0; j < selectedMedia.size(); j++) {
            // Reads the grid path at index i before removeItem below, so this lookup must run
            // first. Matching on compressed paths keeps selectedMedia in step with the grid, so
            // the next picker launch and the next submit both see the deletion.
            if (selectedMedia.get(j).getCompressPath().equals(NinePhotoLayout.getData().get(i))) {
                selectedMedia.remove(j);
            }
        }
        NinePhotoLayout.removeItem(i);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {
        //点击图片放大显示
        MNImageBrowser.showImageBrowser(PracticeOrderActivity.this, view, i, arrayList);
    }

    /**
     * Opens the gallery preselected with selectedMedia and capped at nine images. Compression is
     * on because the grid and the upload both use each item's compressed path. The whole selection
     * comes back in onActivityResult.
     */
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, ArrayList<String> arrayList) {
        //添加图片
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .maxSelectNum(9)
                .selectionMode(2)
                .isCamera(true)
                .previewImage(true)
                .isZoomAnim(true)
                .compress(true)
                .selectionMedia(selectedMedia)
                .minimumCompressSize(100)
                .forResult(REQUEST_PICK_PHOTO);//结果回调onActivityResult
    }

    @Override
    public void onUpTokenReceived(UpTokenBean upToken, boolean isSubmit) {
        // A request made with isSubmit false only caches the token. With true, submitForm runs
        // again, repeats validation and now takes the upload branch.
        this.upToken = upToken;
        if (isSubmit) {
            submitForm();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_PICK_PHOTO:
                //拿到已选择的图片数据，然后通过循环提取其中的图片路径，最后将所以的图片路径传递到用于显示图片的控件之中
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                // A null or empty result keeps the previous selection. A non-empty result replaces
                // it entirely, which works because the picker opened with the current selection
                // already checked.
                if (localMedias != null && localMedias.size() > 0) {
                    selectedMedia.clear();
                    selectedMedia.addAll(localMedias);
                }

                // Rebuilds the grid from selectedMedia in both cases; for example, three selected
                // photos give three compressed paths.
                ArrayList<String> imagePaths = new ArrayList<>();
                for (int i = 0; i < selectedMedia.size(); i++) {
                    imagePaths.add(selectedMedia.get(i).getCompressPath());
                }
                NinePhotoLayout.setData(imagePaths);
                break;
            case REQUEST_PICK_OPTION:
                if (data != null && data.getExtras() != null) {
                    int selectType = data.getExtras().getInt("type", 0);// 0 点单种类；1 街道机构
                    if (selectType == 0) {// 0 点单种类
                        // The category picker returns the whole list with its checked flags set.
                        List<PracticeOrderOptionBean> typeList = (List<PracticeOrderOptionBean>) data.getExtras().getSerializable("list");
                        // Stored even when null or empty, so the next category tap sees the
                        // returned list. orderData is non-null here because the picker only opens
                        // after showOrderDetail.
                        orderData.setTypes(typeList);
                        if (typeList != null && typeList.size() > 0) {
                            boolean isFind = false;
                            for (int i = 0; i < typeList.size(); i++) {
                                // Each checked entry overwrites the label, so the last checked one
                                // wins. With none checked the label is cleared, and submitForm
                                // then rejects the form.
                                if (typeList.get(i).isChecked()) {
                                    isFind = true;
                                    type.setText(typeList.get(i).getName());
                                }
                            }
                            if (!isFind) {
                                type.setText("");
                            }
                        }
                    } else {
                        // The institution result comes back through Hawk under the key that
                        // onViewClicked wrote, not through the intent.
                        List<PracticeListBean> streetList = (List<PracticeListBean>) Hawk.get("orderStreetList");
                        if (streetList != null && streetList.size() > 0) {
                            orderData.setStreetList(streetList);
                            boolean isFind = false;
                            for (int i = 0; i < streetList.size(); i++) {
                                if (streetList.get(i).isChecked()) {
                                    isFind = true;
                                    matter.setText(streetList.get(i).getName());
                                    // The id is converted to a string for submitOrder; as with
                                    // categories, the last checked entry wins.
                                    matterId = streetList.get(i).getId() + "";
                                }
                            }
                            // Clearing both the label and the id makes the institution check in
                            // submitForm fail.
                            if (!isFind) {
                                matter.setText("");
                                matterId = "";
                            }
                        }
                    }
                }
                break;
        }
    }

    @OnClick({R2.id.upload_btn, R2.id.back_btn, R2.id.type, R2.id.matter, R2.id.area, R2.id.cancel_btn})
    public void onViewClicked(View view) {
        // Compares against R.id, while the annotations above use R2.id, which only serves the
        // binding annotations in this library module.
        int id = view.getId();
        if (id == R.id.upload_btn) {//提交
            submitForm();
        } else if (id == R.id.cancel_btn) {
            finish();
        } else if (id == R.id.back_btn) {
            finish();
        } else if (id == R.id.type) {
            if (orderData != null && orderData.getTypes() != null && orderData.getTypes().size() > 0) {
                Bundle data = new Bundle();
                data.putInt("type", 0);// 0 点单种类；1 街道机构
                // The category list travels inside the Bundle as a Serializable.
                data.putSerializable("list", (Serializable) orderData.getTypes());
                // Both pickers use one route and one request code; the "type" extra selects the
                // mode.
                RouterManager.startForResult(this, "/practice/orderType", data, REQUEST_PICK_OPTION);
            } else {
                showToastWithType("暂无任何类别！", 4);
            }
        } else if (id == R.id.matter) {
            if (orderData != null && orderData.getStreetList() != null && orderData.getStreetList().size() > 0) {
                Bundle data = new Bundle();
                data.putInt("type", 1);// 1 街道机构
                // The institution list goes into Hawk instead of the Bundle, and onActivityResult
                // reads it back from the same key.
                Hawk.put("orderStreetList", orderData.getStreetList());
                RouterManager.startForResult(this, "/practice/orderType", data, REQUEST_PICK_OPTION);
            } else {
                showToastWithType("暂无任何机构！", 4);
            }
        }
    }


    private void submitForm() {
        // Shown before validation; each failing check dismisses it before returning.
        loadingDialogBuilder.show();

        // Blocks submission only when the user's audit status is not "1" and the site id is 217.
        // Other sites submit whatever the audit status is.
        if (!CommonUtils.getInstance().getUserAuditStatus().equals("1")) {
            if (CommonUtils.getInstance().getSiteId() == 217) {
                showToastWithType("用户信息审核中，暂时无法使用该功能！", TOAST_KIND_TWO);
                loadingDialogBuilder.dismiss();
                return;
            }
        }

        // The category is checked through its label text, which onActivityResult sets or clears.
        typeText = type.getText().toString();
        if (StringUtils.isEmpty(typeText)) {
            showToastWithType("请选择类别！", 4);
            loadingDialogBuilder.dismiss();
            return;
        }

        // The institution is checked through its label rather than matterId; onActivityResult sets
        // and clears the two together.
        if (StringUtils.isEmpty(matter.getText().toString())) {
            showToastWithType("请选择机构！", 4);
            loadingDialogBuilder.dismiss();
            return;
        }

        addressText = address.getText().toString();
        if (StringUtils.isEmpty(addressText)) {
            showToastWithType("请填写地址！", 4);
            loadingDialogBuilder.dismiss();
            return;
        }

        contentText = content.getText().toString();
        if (StringUtils.isEmpty(contentText)) {
            showToastWithType("请填写内容！", 4);
            loadingDialogBuilder.dismiss();
            return;
        }

        nameText = name.getText().toString();
        if (StringUtils.isEmpty(nameText)) {
            showToastWithType("请填写姓名！", 4);
            loadingDialogBuilder.dismiss();
            return;
        }

        phoneText = phone.getText().toString();
        if (StringUtils.isEmpty(phoneText)) {
            showToastWithType("请填写联系方式！", 4);
            loadingDialogBuilder.dismiss();
            return;
        }

        // With no photos, the order is submitted straight away with an empty image string.
        if (selectedMedia != null && selectedMedia.size() > 0) {
            // With no token yet, this asks the presenter for one with isSubmit true and returns
            // with the dialog still showing. onUpTokenReceived then calls submitForm again.
            if (upToken == null) {
                presenter.requestUpToken(true);
                return;
            }
            List<UploadBean> imageBeans = new ArrayList<>();
            UploadBean imageBean;
            // Builds one upload entry per selected photo, using the compressed file.
            for (int i = 0; i < selectedMedia.size(); i++) {
                LocalMedia file = selectedMedia.get(i);
                imageBean = new UploadBean();
                imageBean.setType(2);
                imageBean.setPath(file.getCompressPath());
                imageBean.setPostion(0);
                imageBeans.add(imageBean);
            }
            // Uploads with the cached token and prefix; the callback reads the text snapshots
            // taken above.
            QiniuUpload.getInstance().upload(imageBeans, upToken.getUptoken(), upToken.getPrefix(), new UploadResultListener() {
                @Override
                public void onSuccess(List<UploadBean> uploadedList) {
                    StringBuilder images = new StringBuilder();
                    // Joins URLs with commas and no trailing comma; for example, a, b and c give
                    // "a,b,c".
                    for (int i = 0; i < uploadedList.size(); i++) {
                        if (i == uploadedList.size() - 1) {
                            images.append(uploadedList.get(i).getUrl());
                        } else {
                            images.append(uploadedList.get(i).getUrl()).append(",");
                        }

                    }
                    // The dialog stays open here; onSubmitSuccess or onSubmitFailed dismisses it.
                    presenter.submitOrder(orderId, matterId, addressText, contentText, nameText, userName, typeText, images.toString(), phoneText);
                }

                @Override
                public void onFailure() {
                    loadingDialogBuilder.dismiss();
                    showToastWithType("上传图片出错", TOAST_KIND_TWO);
                }

                @Override
                public void onProgress(double percent) {

                }
            });
        } else {
            presenter.submitOrder(orderId, matterId, addressText, contentText, nameText, userName, typeText, "", phoneText);
        }
    }


    @Override
    public void showOrderDetail(PracticeOrderListBean data) {
        // The back button is hidden once the form loads, and showLoadError shows it again.
        backBtn.setVisibility(View.GONE);
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");

        // Only stored: the form fields keep what the user typed, and the type and street lists
        // feed the pickers.
        orderData = data;

    }

    @Override
    public void showLoadError(String error) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        backBtn.setVisibility(View.VISIBLE);
        // Network state is checked first, so an offline device always gets the network message
        // whatever error text arrived. Otherwise, a message containing "暂无" gets the empty-content
        // image.
        if (!NetUtil.isConnected(this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else if (error.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);
            loadMask.setErrorText(error);
        } else {
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(error);
        }
    }

    @Override
    public void onSubmitSuccess(String msg) {
        loadingDialogBuilder.dismiss();
        showToastWithType(msg, 4);
        // Closes the form after a successful submit.
        finish();
    }

    @Override
    public void onSubmitFailed(String error) {
        loadingDialogBuilder.dismiss();
        showToastWithType(error, 4);
    }

    @Override
    public void onUploadFailed(boolean isFailed) {
        // A false flag is ignored.
        if (isFailed) {
            loadingDialogBuilder.dismiss();
            showToastWithType("上传失败！", 4);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes the institution list handed to the picker so it does not outlive this screen.
        Hawk.delete("orderStreetList");

    }

    @Override
    public void onPause() {
        super.onPause();
        // The page visit is logged on pause and the page start on resume, under the same page
        // name.
        ActionLogUtils.getInstance().logPageVisit(this, "practiceOrder");
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onPageStart(this, "practiceOrder");
    }
}
