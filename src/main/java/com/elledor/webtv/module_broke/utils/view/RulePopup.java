/*
 * Shows a popup whose inflated layout hosts an AgentWeb page loading a fixed rules address. The
 * base popup calls onCreatePopupView() during construction, which inflates the layout and keeps it
 * in contentView. The constructor then builds the web view into that layout's web_layout
 * container. Taps on the popup window view dismiss it, and showing scales in the popup_anima view.
 */
package com.elledor.webtv.module_broke.utils.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.just.library.AgentWeb;
import com.elledor.webtv.module_broke.R;

import razerdp.basepopup.BasePopupWindow;

public class RulePopup extends BasePopupWindow {

    /**
     * Has no initializer on purpose, so a value assigned by onCreatePopupView() while
     * super(context) is still running is not reset afterwards.
     */
    private View contentView;
    private LinearLayout webLayout;
    private AgentWeb agentWeb;

    public RulePopup(Activity context){
        super(context);
        // Must run after super(context): initWeb reads contentView, which only onCreatePopupView()
        // assigns.
        initWeb(context);
    }

    /**
     * 加载web
     */
    private void initWeb(Activity context) {
        webLayout = contentView.findViewById(R.id.web_layout);
        // The web view fills the container, since it is added with match-parent width and height.
        agentWeb = AgentWeb.with(context).setAgentWebParent(webLayout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .createAgentWeb()
                .ready()
                .go("http://rules.example/agreeIndex.html");

    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        // Inflated with a null parent, so the root element's layout params are not applied against
        // any parent here.
        contentView = LayoutInflater.from(getContext())
                .inflate(R.layout.broke_popup_scoop_rule, null);
        return contentView;
    }

    @Override
    public Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }
}
