/*
 * Shows a popup for one redeemed shop item: its picture, a square code image built from the item's
 * code string, the redeem and expiry times, and whether it has been collected. The constructor
 * stores the bean and then calls fillViews, which looks up every view inside contentView.
 * contentView is assigned only in onCreatePopupView(), so onCreatePopupView() must already have run
 * when the superclass constructor returns, or fillViews would dereference a null contentView.
 */
package com.elledor.module_practice.score.mine.shopping;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.module_practice.R;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeScoreMyShoppingBean;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * @descrition $(已兑换商品的领取二维码)
 */
public class PracticeScoreShoppingPop extends BasePopupWindow {
    private PracticeScoreMyShoppingBean shoppingBean;
    private View contentView;

    /**
     * The bean and its getItem() must be non-null, since fillViews reads both without checks.
     */
    public PracticeScoreShoppingPop(Activity activity, PracticeScoreMyShoppingBean bean) {
        super(activity);
        this.shoppingBean=bean;
        fillViews(activity);
    }

    @SuppressLint("SetTextI18n")
    private void fillViews(Activity activity) {
        ImageView cover = (ImageView) contentView.findViewById(R.id.cover);
        ImageView code = (ImageView) contentView.findViewById(R.id.code);
        ImageView tagAlready = (ImageView) contentView.findViewById(R.id.tag_already);
        TextView title = (TextView) contentView.findViewById(R.id.title);
        TextView getEndTime = (TextView) contentView.findViewById(R.id.get_end_time);
        TextView validTime = (TextView) contentView.findViewById(R.id.valid_time);
        TextView describe = (TextView) contentView.findViewById(R.id.describe);
        View codeCover = (View) contentView.findViewById(R.id.code_cover);

        // cover_normal_default is passed to both error and placeholder of the request options, here
        // and for the code image below.
        Glide.with(activity).load(shoppingBean.getItem().getItemPic()).apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default)).into(cover);
        // Encodes getCode() into a bitmap 200dp on each side, converted to pixels for this screen,
        // then hands it to Glide like the cover picture.
        Bitmap mBitmap = CodeUtils.createImage(shoppingBean.getCode(), StringUtils.dp2px(activity, 200), StringUtils.dp2px(activity, 200), null);
        Glide.with(activity).load(mBitmap).apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default)).into(code);

        getEndTime.setText("商品兑换时间："+shoppingBean.getCreateTime());
        // An empty exchange time is shown as unlimited validity instead of a blank value.
        if(StringUtils.isEmpty(shoppingBean.getItem().getExchangeTime())){
            validTime.setText("截止有效时间："+"不限期");
        }else {
            validTime.setText("截止有效时间："+shoppingBean.getItem().getExchangeTime());
        }

        title.setText(shoppingBean.getItem().getItemName());
        // A used item gets the collected tag, the cover over the code, a gray title and a
        // thank-you line; an unused one hides both views and asks the user to collect it. Both
        // branches set every view, so the result never depends on layout defaults.
        if(shoppingBean.isUseState()){
            tagAlready.setVisibility(View.VISIBLE);
            codeCover.setVisibility(View.VISIBLE);
            title.setTextColor(activity.getResources().getColor(R.color.global_gray_lv2));
            describe.setText("已领取，欢迎再次兑换～");
        }else {
            tagAlready.setVisibility(View.GONE);
            codeCover.setVisibility(View.GONE);
            title.setTextColor(activity.getResources().getColor(R.color.global_black_lv1));
            describe.setText("请及时到领取点领取");
        }
    }
    @Override
    public Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    @Override
    @SuppressLint("InflateParams")
    public View onCreatePopupView() {
        // Inflates without a parent and keeps the root in contentView, which fillViews later
        // searches.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.practice_pop_score, null);
        return contentView;
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

}
