/*
 * Popup for the news detail page offering a five-step font size bar, a share button and a cancel
 * button. A change on the bar saves the new step under the "fontSize" key through SpfManager and
 * then passes it to the MorePopupListener. Share is passed to the listener the same way, and
 * cancel only dismisses. setMorePopupListener must be called before the user picks a size or taps
 * share, because both paths call the listener directly.
 */
package com.elledor.webtv.module_news.utils.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.elledor.cloud.webtv.module_news.R;
import com.elledor.webtv.commonlib.utils.cache.SpfManager;

import razerdp.basepopup.BasePopupWindow;

/**
 * @Description：新闻详情设置弹窗
 */
public class DetailNewsMorePopup extends BasePopupWindow {

    private FontSizeSeekBarView fontSizeSeekBar; //字号选择条
    private TextView cancelButton; //取消按钮
    private TextView shareButton; //分享按钮
    private View contentView; //弹窗布局
    private MorePopupListener listener; //弹窗监听器

    /**
     * 构造方法
     * @param context 上下文
     * @param position 字号位置
     */
    public DetailNewsMorePopup(Activity context, int position) {
        super(context);
        // initViews reads contentView, so it relies on onCreatePopupView having inflated the
        // layout during super(context).
        initViews(context, position);
    }

    /**
     * 初始化视图
     **/
    private void initViews(Activity context, int position) {
        //设置字号选择条
        fontSizeSeekBar = contentView.findViewById(R.id.fontsize_seekbar);
        cancelButton = contentView.findViewById(R.id.popup_cancel);
        shareButton = contentView.findViewById(R.id.popup_share);

        // Five points give positions 0 to 4. The bar derives its spacing from this count when it
        // is measured.
        fontSizeSeekBar.setSmallNum(5);
        // The stored position is not range-checked here, so the caller must pass a value from 0 to
        // 4.
        fontSizeSeekBar.setPosition(position);

        fontSizeSeekBar.setFontSizeSeekBarChangeListener(newPosition -> {
            saveFontSize(context, newPosition);
        });

        shareButton.setOnClickListener(this::onShareClick);
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    /**
     * 保存新的字号
     * @param context 上下文
     * @param number 字号位置
     **/
    private void saveFontSize(Activity context, int number) {
        //把字号保存到本地
        SpfManager.getInstance(context).putInt("fontSize", number);
        // Called after the value is saved, so a listener that reads the "fontSize" key back sees
        // the new step.
        listener.onFontSizeChanged(number); //提示字号改变
    }

    /**
     * 分享按钮点击方法
     * @param view 点击的控件
     **/
    private void onShareClick(View view) {
        listener.onShare();
    }

    /**
     * 取消按钮点击事件
     * @param view 点击的控件
     **/
    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * 设置弹窗监听器
     * @param listener 弹窗监听器
     **/
    public void setMorePopupListener(MorePopupListener listener) {
        this.listener = listener;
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
    public View onCreatePopupView() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.news_popup_news_detail_more, null);
        return contentView;
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    // 观察者接口回调
    public interface MorePopupListener {
        void onFontSizeChanged(int position);
        void onShare();
    }
}
