/*
 * Lets the signed-in user edit profile details (avatar, sex shown as 男/女/保密, and email), starting
 * from values cached in CommonUtils. Submitting takes one of two server paths through the
 * presenter: a newly picked avatar is uploaded as Base64 first, and changed sex and email are
 * sent by modifyUserInfo. Either success leads to loadUserInfo, whose result is cached in
 * CommonUtils and Hawk and announced with a LoginMessage event, and then the screen closes. One
 * loading dialog stays open across that whole chain and is closed only by an error callback or by
 * the final load. The headIconPending, avatarBitmap and infoChanged fields carry state between the
 * click, the picker result and the network callbacks.
 */
package com.elledor.webtv.module_user.setting.userinfo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.hawk.Hawk;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.Base64Parse;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.R2;
import com.elledor.webtv.module_user.util.LoginUtils;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

import java.util.List;

@Route(extras = 1, path = "/users/userInfo")
public class UserInfoActivity extends BaseActivity implements UserInfoContract.UserInfoView {
    @BindView(R2.id.back)
    public ImageView back;
    @BindView(R2.id.commit)
    public TextView commit;
    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.head_icon)
    public ImageView headIcon;
    @BindView(R2.id.nickname)
    public TextView nickname;
    @BindView(R2.id.sex)
    public TextView mSexTv;
    @BindView(R2.id.email)
    public EditText mEmail;
    @BindView(R2.id.clear)
    public ImageView clear;
    @BindView(R2.id.sex_layout)
    public LinearLayout sexLayout;
    @BindView(R2.id.phone_num)
    public TextView phoneNum;

    /**
     * Created directly in initViews, because createPresenter returns null; every request and
     * callback goes through this instance.
     */
    private UserInfoPresenter presenter;

    /**
     * Display labels in the order the sex dialog lists them; convertSexToCode maps them back to
     * the M, F and C codes.
     */
    private String[] sexOptions = {"男", "女", "保密"};
    /**
     * Row chosen in the sex dialog; set to the current match when the dialog opens and read when
     * confirm is pressed.
     */
    private int sexIndex = 0;
    /**
     * Label shown when the screen was filled, compared with the current label on submit to detect
     * a sex change.
     */
    private String originalSex;
    /**
     * Set by submitChanges when sex or email differ from the cached values; onUploadSuccess reads
     * it to choose its next request.
     */
    private boolean infoChanged=false;
    /**
     * True once a picked image has decoded into avatarBitmap; while it is set, submit uploads the
     * avatar before sending other fields.
     */
    private boolean headIconPending=false;

    private LoadingDialog.Builder loadingDialog;
    private RequestOptions requestOptions;
    private Bitmap avatarBitmap;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_userinfo;
    }

    @Override
    public void initViews() {
        // The presenter must exist, and setupViews must have built requestOptions and the loading
        // dialog, before any listener or callback uses them.
        presenter = new UserInfoPresenter(this);
        setupViews();
    }

    @Override
    public void configImmersionBar(ImmersionBar mImmersionBar) {
        initImmersionBar();
    }

    @Override
    public void initData() {
        initListeners();
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void onUserInfoLoaded(UserInfoBean userInfoBean) {
        // Last step of a successful submit: the dialog opened by submitChanges closes here, the
        // fresh server profile is cached, and the screen finishes.
        loadingDialog.dismiss();
        Toasty.normal(this,"信息修改成功！", Toast.LENGTH_SHORT).show();
        // Without a nickname, the cached one is the masked username that login stores too, e.g.
        // 13812345678 becomes 138****5678.
        if (StringUtils.isEmpty(userInfoBean.getNickName())) {
            // 未创建昵称
            CommonUtils.getInstance().saveData("nickName", LoginUtils.defaultNickName(userInfoBean.getUsername()));
        } else {
            CommonUtils.getInstance().saveData("nickName", userInfoBean.getNickName());
        }

        CommonUtils.getInstance().saveData("userName", userInfoBean.getUsername());
        CommonUtils.getInstance().saveData("headicon", userInfoBean.getLogo());
        CommonUtils.getInstance().saveData("email", userInfoBean.getEmail());
        CommonUtils.getInstance().saveData("userCheck", userInfoBean.getChecked());
        CommonUtils.getInstance().saveData("userCheckReason", userInfoBean.getFailReason());

        // An empty sex from the server is cached as C, the code setupViews shows as 保密.
        String sex = userInfoBean.getSex();
        if (StringUtils.isEmpty(sex)) {
            sex = "C";
        }
        CommonUtils.getInstance().saveData("sex", sex);

        CommonUtils.getInstance().saveData("phoneNum", userInfoBean.getTelphone());

        // The whole bean is also stored under the login key, and the LoginMessage(true) event lets
        // other screens refresh from the new values.
        Hawk.put("login", userInfoBean);
        BusFactory.getBus().post(new Event.LoginMessage(true));
        finish();
    }

    @Override
    public void onModifySuccess() {
        loadingDialog.setTitle("更新信息...");
        String username = CommonUtils.getInstance().getUserName();
        presenter.loadUserInfo(username);
    }

    @Override
    public void onUploadSuccess() {
        // Chooses what follows an avatar upload: a reload alone, or a modify call with the current
        // sex and email. submitChanges sets infoChanged before it starts the upload.
        if (!infoChanged) {
            String username = CommonUtils.getInstance().getUserName();
            presenter.loadUserInfo(username);
        }else {
            // The nickname is resent from the cache unchanged, since this screen only displays it.
            String nikename=CommonUtils.getInstance().getNickName();
            presenter.modifyUserInfo(convertSexToCode(mSexTv.getText().toString()),
                    emailToSend(),nikename);
        }

    }

    @Override
    public void showHeadIconError(String error) {
        loadingDialog.dismiss();
        Toasty.normal(this,error,Toast.LENGTH_SHORT).show();
        // Puts the cached avatar back over the picked preview and clears the pending flag, so the
        // next submit goes to the sex and email checks; avatarBitmap keeps the picked image.
        String headicon = CommonUtils.getInstance().getHeadIcon();
        Glide.with(this)
                .load(headicon)
                .apply(requestOptions)
                .into(headIcon);
        headIconPending=false;
    }

    @Override
    public void showModifyError(String error) {
        loadingDialog.dismiss();
        Toasty.normal(this,error,Toast.LENGTH_SHORT).show();

    }

    @Override
    public void showUserInfoError(String error) {
        loadingDialog.dismiss();
        Toasty.normal(this,error,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code is handled and the result code is not checked, so the
        // list obtained from data decides whether anything changed.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                //文件选择结果回调
                List<LocalMedia> resultMedias = PictureSelector.obtainMultipleResult(data);
                // Only the first selected item is used; Glide decodes it to a bitmap and shows it
                // in headIcon with the same options as the cached avatar.
                if (resultMedias != null && resultMedias.size() > 0) {
                    Glide.with(this)
                            .asBitmap()
                            .load(resultMedias.get(0).getCompressPath())
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    // This is the only place that sets headIconPending, so a
                                    // failed decode leaves the earlier state as it was. Returning
                                    // false lets Glide go on and place the bitmap into headIcon.
                                    avatarBitmap = resource;
                                    headIconPending=true;
                                    return false;
                                }

                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .apply(requestOptions)
                            .into(headIcon);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart("资料编辑");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd("资料编辑");
        MobclickAgent.onPause(this);
    }

    private void setupViews() {
        title.setText("编辑资料");

        String nickName = CommonUtils.getInstance().getNickName();
        nickname.setText(nickName);

        String sex = CommonUtils.getInstance().getSex();
        String sexStr = "保密";
        // Maps the cached code to its label; any code other than C, M or F keeps the default 保密.
        switch (sex) {
            case "C":
                sexStr = "保密";
                break;
            case "M":
                sexStr = "男";
                break;
            case "F":
                sexStr = "女";
                break;
            default:
                break;
        }
        mSexTv.setText(sexStr);
        originalSex = sexStr;

        String email = CommonUtils.getInstance().getEmail();
        if (StringUtils.isNotEmpty(email)) {
            // The current email is only a hint, so the field's text starts empty and an untouched
            // field reads as empty on submit.
            mEmail.setHint(email);
        }

        String phoneNumber = CommonUtils.getInstance().getUserName();
        if (StringUtils.isNotEmpty(phoneNumber)) {
            phoneNum.setText(StringUtils.formatPhoneNumber(phoneNumber));
        }

        // Shared by every avatar load here, so the cached image and the picked preview use the
        // same default drawable and HIGH priority.
        requestOptions = new RequestOptions().circleCrop().placeholder(R.drawable.comment_head_default)
                .error(R.drawable.comment_head_default)
                .priority(Priority.HIGH);
        String headicon = CommonUtils.getInstance().getHeadIcon();
        Glide.with(this)
                .load(headicon)
                .apply(requestOptions)
                .into(headIcon);

        // Built once and reused for every submit; the back key can cancel it, but touching outside
        // cannot.
        loadingDialog = new LoadingDialog.Builder(this);
        loadingDialog.setTitle("提交中...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(true);
    }

    private void initListeners() {
        clear.setOnClickListener(this::clearEmail);

        back.setOnClickListener(this::onBackClick);

        headIcon.setOnClickListener(this::showPictureSelector);

        sexLayout.setOnClickListener(this::showSexDialog);

        mEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear button when there is text. Only clearEmail hides it again, so
                // deleting the text with the keyboard leaves the button visible.
                if (StringUtils.isNotEmpty(s.toString())) {
                    clear.setVisibility(View.VISIBLE);
                }
            }
        });

        commit.setOnClickListener(this::submitChanges);
    }

    /**
     * 清空邮箱
     *
     * @param view
     */
    private void clearEmail(View view) {
        mEmail.setText("");
        clear.setVisibility(View.GONE);
    }

    /**
     * 返回上一个页面
     *
     * @param view
     */
    private void onBackClick(View view) {
        finish();
    }

    // 打开图片选择器选择头像
    private void showPictureSelector(View view) {
        // Opens the image picker; its result comes back in onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .previewImage(true)
                .isZoomAnim(true)
                .circleDimmedLayer(false)
                .cropWH(80, 80)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(true)
                .enableCrop(true)
                .compress(true)
                .showCropFrame(true)
                .showCropGrid(true)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);//图片启动标识
    }

    private void showSexDialog(View view) {
        String currentSex = mSexTv.getText().toString();
        // Preselects the row that matches the displayed label; a label not in sexOptions falls
        // back to row 0.
        int checkedIndex = 0;
        for (int i = 0; i < sexOptions.length; ++i) {
            if (currentSex.equalsIgnoreCase(sexOptions[i])) {
                checkedIndex = i;
                break;
            }
        }
        // Reset here so that confirming without touching a row keeps the current choice.
        sexIndex = checkedIndex;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择性别");
        builder.setSingleChoiceItems(sexOptions, checkedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sexIndex=which;
            }
        });
        builder.setPositiveButton("确 定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the confirm button updates the label; closing the dialog any other way
                // leaves the label unchanged.
                mSexTv.setText(sexOptions[sexIndex]);
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Inverse of the mapping in setupViews: 男 gives M, 女 gives F, and any other text, including 保密,
     * gives C.
     */
    private String convertSexToCode(String sexText) {
        String sexCode;
        switch (sexText.trim()) {
            case "男":
                sexCode = "M";
                break;
            case "女":
                sexCode = "F";
                break;
            default:
                sexCode = "C";
                break;
        }
        return sexCode;
    }

    private String emailToSend() {
        String email = mEmail.getText().toString();
        String cachedEmail = CommonUtils.getInstance().getEmail();
        return StringUtils.isEmpty(email) && StringUtils.isNotEmpty(cachedEmail) ? cachedEmail : email;
    }

    private void submitChanges(View view) {
        // Reset on every submit so a change flag from an earlier attempt cannot carry over.
        infoChanged=false;
        loadingDialog.show();
        if (!mSexTv.getText().toString().equals(originalSex)) {
            infoChanged=true;
        }
        String originalEmail = CommonUtils.getInstance().getEmail();
        // A non-empty email that differs from the cached one counts as a change and must pass
        // StringUtils.isEmail. An empty field never counts, so clearing the email alone ends in
        // the no-change toast, and an empty field sends the cached email.
        if (!mEmail.getText().toString().equals(originalEmail)) {
            if (StringUtils.isNotEmpty(mEmail.getText().toString())) {
                infoChanged=true;
                if (!StringUtils.isEmail(mEmail.getText().toString())) {
                    loadingDialog.dismiss();
                    Toasty.normal(this,"邮箱格式不正确！", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }

        // A pending avatar is uploaded first and returns, leaving the next step, including any
        // sex or email change, to onUploadSuccess.
        if (headIconPending) {
            // Pending but no bitmap: report an upload error and restore the cached avatar, just as
            // showHeadIconError does.
            if (avatarBitmap == null) {
                loadingDialog.dismiss();
                Toasty.normal(this,"头像上传出错！", Toast.LENGTH_SHORT).show();
                String headicon = CommonUtils.getInstance().getHeadIcon();
                Glide.with(this)
                        .load(headicon)
                        .apply(requestOptions)
                        .into(headIcon);
                headIconPending=false;
            } else {
                String headIconBase64 = Base64Parse.encodeBitmap(avatarBitmap);
                presenter.uploadHeadIcon(headIconBase64);
            }
            return;
        }

        // If nothing changed, the dialog closes and the user is asked to pick something to edit;
        // the server is not called.
        if (infoChanged) {
            String nikename=CommonUtils.getInstance().getNickName();
            presenter.modifyUserInfo(convertSexToCode(mSexTv.getText().toString()),
                    emailToSend(),nikename);
        }else {
            loadingDialog.dismiss();
            Toasty.normal(this,"请选择您要修改的信息！", Toast.LENGTH_SHORT).show();
        }
    }
}
