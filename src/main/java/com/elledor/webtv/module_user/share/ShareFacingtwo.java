/*
 * Activity at the /users/shareFacingtwo route that shows the user's avatar, name and invite code,
 * plus a line naming the app. setupViews runs from initViews and creates a UserShareUtil bound to
 * the qrimg view. onClick and onDestroy both use that object, so they depend on initViews having
 * run first. Each share button passes a channel name to the utility, while the SMS and copy
 * buttons call their own methods.
 */
package com.elledor.webtv.module_user.share;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.glide.GlideCircleTransform;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.R2;

@Route(path = "/users/shareFacingtwo")
public class ShareFacingtwo extends BaseActivity {
  @BindView(R2.id.userImg)
  public ImageView userImg;

  @BindView(R2.id.username)
  public TextView username;

  @BindView(R2.id.describe2)
  public TextView describe2;

  @BindView(R2.id.qrimg)
  public ImageView qrimg;

  @BindView(R2.id.share_code)
  public TextView share_code;
  private UserShareUtil shareUtil;

  @Override
  public BaseIViewPresenter createPresenter() {
    return null;
  }

  @Override
  public void initData() {

  }

  @Override
  public int getLayoutId() {
    return R.layout.login_activity_share_qrcode;
  }

  @Override
  public void initViews() {
    //初始化各view
    setupViews();
  }

  @Override
  public void configImmersionBar(ImmersionBar immersionBar) {
    initImmersionBar();
  }

  private void setupViews() {
    //说明
    describe2.setText("立刻扫码，我在" + getString(R.string.app_name) + "等你");
    //头像
    String avatar = CommonUtils.getInstance().getAvatar();
    Glide.with(this)
            .load(avatar)
            .apply(new RequestOptions()
                    .centerCrop()
                    .error(R.drawable.comment_head_default)
                    .transform(new GlideCircleTransform(this)))
            .into(userImg);
    //邀请码
    String inviteCode = CommonUtils.getInstance().getCode();
    share_code.setText(inviteCode);
    //用户名
    String usrname = CommonUtils.getInstance().getUserName();
    username.setText(usrname);

    // Unlike ShareHome, which passes 50 and null, this passes 200 and the qrimg view.
    shareUtil = new UserShareUtil(this,200,qrimg);
  }
  /**
   * One handler serves all six buttons by comparing view ids. The strings Circle, WeiXin and QQ
   * are the channel names UserShareUtil receives.
   */
  @OnClick({R2.id.back, R2.id.share_circle, R2.id.share_wechat, R2.id.share_qq, R2.id.share_message, R2.id.share_code_copy})
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.back) {
      finish();
    } else if (id == R.id.share_circle) {
      shareUtil.shareWithStoragePermission("Circle");
    } else if (id == R.id.share_wechat) {
      shareUtil.shareWithStoragePermission("WeiXin");
    } else if (id == R.id.share_qq) {
      shareUtil.shareWithStoragePermission("QQ");
    } else if (id == R.id.share_message) {
      shareUtil.shareBySms();
    } else if (id == R.id.share_code_copy) {
      shareUtil.copyShareCode();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
  }


  @Override
  public void onDestroy() {
    shareUtil.cancel();
    super.onDestroy();
  }
}
