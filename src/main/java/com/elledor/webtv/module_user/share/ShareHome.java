/*
 * Activity at the /users/shareHome route that shows the invite screen. It has the user's avatar
 * and invite code, a two-page pager holding TeachFragment and FriendListFragment under a sliding
 * tab bar, direct share buttons, and a bottom sheet with more share targets. setupViews runs from
 * initViews and builds the pager and the UserShareUtil that every share action and onDestroy rely
 * on. Page buttons go through onClick and bottom-sheet buttons go through handleShareClick; the
 * sheet adds the QZ channel and always closes after a tap.
 */
package com.elledor.webtv.module_user.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.ContextUtilts;
import com.elledor.webtv.basiclib.utils.glide.GlideCircleTransform;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.utils.config.HomeThemeColorUtil;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.R2;
import com.elledor.webtv.module_user.util.ViewPagerForNS;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/users/shareHome", extras = 1)
public class ShareHome extends BaseActivity {
    @BindView(R2.id.userImg)
    public ImageView userImg;
    @BindView(R2.id.share_code)
    public TextView share_code;

    @BindView(R2.id.tablayout)
    public SlidingTabLayout tablayout;

    @BindView(R2.id.viewPager)
    public ViewPagerForNS viewPager;
    /**
     * Created on first use in showShareDialog and reused after that.
     */
    private BottomSheetDialog shareDialog;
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
        return R.layout.login_activity_share_home;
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
        //列表
        List<Fragment> list = new ArrayList<>();
        // The order of this list sets the order of the tabs: index 0 is TeachFragment and index 1
        // is the friend list.
        Fragment teachFragment = TeachFragment.newInstance("");
        Fragment friendListFragment = FriendListFragment.newInstance();
        list.add(teachFragment);
        list.add(friendListFragment);
        ShareVPAdapter adapter = new ShareVPAdapter(getSupportFragmentManager(), list);
        // The adapter is set before the tab bar is attached to the pager, and the first title view
        // is fetched after that, so the tabs exist when index 0 is read.
        viewPager.setAdapter(adapter);
        // tab
        tablayout.setViewPager(viewPager);
        //字体颜色
        tablayout.setTextSelectColor(ContextCompat.getColor(ContextUtilts.getInstance().getContext(), R.color.global_base_0));
        tablayout.setTextUnselectColor(HomeThemeColorUtil.getHomeTabColor());
        //首个标签加粗
        tablayout.getTitleView(0).getPaint().setFakeBoldText(true);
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

        // No QR image view is passed here, unlike the face-to-face screen, which passes its qrimg
        // and 200.
        shareUtil = new UserShareUtil(this,50,null);
    }

    /**
     * nowInvitation opens the bottom sheet and share_facinttow opens the face-to-face screen
     * through the router. The remaining ids go to UserShareUtil.
     */
    @OnClick({R2.id.back, R2.id.nowInvitation, R2.id.share_circle, R2.id.share_wechat, R2.id.share_qq, R2.id.share_message, R2.id.share_code_copy,R2.id.share_facinttow})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.nowInvitation) {
            showShareDialog();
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
        } else if (id == R.id.share_facinttow) {
            RouterManager.navigate("/users/shareFacingtwo");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        shareUtil.cancel();
        if (shareDialog != null && shareDialog.isShowing()) shareDialog.dismiss();
        super.onDestroy();
    }

    /**
     * The content view is inflated and wired only on the first call; later calls show the same
     * dialog again. All seven buttons share the single handleShareClick listener.
     */
    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new BottomSheetDialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.login_share_home_dialoglayout, null);
            View.OnClickListener clickListener = this::handleShareClick;
            view.findViewById(R.id.share_friend_cicle).setOnClickListener(clickListener);
            view.findViewById(R.id.share_wechat).setOnClickListener(clickListener);
            view.findViewById(R.id.share_facingtwo).setOnClickListener(clickListener);
            view.findViewById(R.id.share_message).setOnClickListener(clickListener);
            view.findViewById(R.id.share_QZ).setOnClickListener(clickListener);
            view.findViewById(R.id.share_qq).setOnClickListener(clickListener);
            view.findViewById(R.id.cancle).setOnClickListener(clickListener);
            shareDialog.setContentView(view);
        }
        shareDialog.show();
    }

    /**
     * Acts on a bottom-sheet button by its id, then closes the sheet whichever button was tapped.
     * The cancel button matches no branch, so it only closes the sheet. Compared with the page
     * buttons, the sheet adds QZ and has no copy-code action.
     */
    private void handleShareClick(View view) {
        int id = view.getId();
        if (id == R.id.share_friend_cicle) {
            shareUtil.shareWithStoragePermission("Circle");
        } else if (id == R.id.share_wechat) {
            shareUtil.shareWithStoragePermission("WeiXin");
        } else if (id == R.id.share_qq) {
            shareUtil.shareWithStoragePermission("QQ");
        } else if (id == R.id.share_message) {
            shareUtil.shareBySms();
        } else if (id == R.id.share_QZ) {
            shareUtil.shareWithStoragePermission("QZ");
        } else if (id == R.id.share_facingtwo) {
            RouterManager.navigate("/users/shareFacingtwo");
        }
        if (shareDialog.isShowing()) shareDialog.dismiss();
    }

}
