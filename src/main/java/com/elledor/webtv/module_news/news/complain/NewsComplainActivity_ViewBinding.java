/*
 * Connects the activity's public view fields to the views in its layout and later disconnects
 * them. The constructor looks up each required view by id under a root view, checks its type and
 * assigns it to the matching field. The one-argument constructor uses the window's decor view as
 * that root. `unbind` can run only once, and it nulls every field it assigned.
 */
package com.elledor.webtv.module_news.news.complain;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;

public class NewsComplainActivity_ViewBinding implements Unbinder {
    private NewsComplainActivity target;

    @UiThread
    public NewsComplainActivity_ViewBinding(NewsComplainActivity target) {
        // Searches the whole window, so the layout must already be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsComplainActivity_ViewBinding(NewsComplainActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class fails here, and the quoted field name
        // identifies which binding failed.
        target.complainTitle = Utils.findRequiredViewAsType(source, R.id.complain_title, "field 'complainTitle'", TextView.class);
        target.complainToolbar = Utils.findRequiredViewAsType(source, R.id.complain_toolbar, "field 'complainToolbar'", Toolbar.class);
        target.btnPornographic = Utils.findRequiredViewAsType(source, R.id.btn_pornographic, "field 'btnPornographic'", CheckBox.class);
        target.btnAdvertisement = Utils.findRequiredViewAsType(source, R.id.btn_advertisement, "field 'btnAdvertisement'", CheckBox.class);
        target.btnTitleFaker = Utils.findRequiredViewAsType(source, R.id.btn_title_faker, "field 'btnTitleFaker'", CheckBox.class);
        target.btnOldContent = Utils.findRequiredViewAsType(source, R.id.btn_old_content, "field 'btnOldContent'", CheckBox.class);
        target.btnWronglyWritten = Utils.findRequiredViewAsType(source, R.id.btn_wrongly_written, "field 'btnWronglyWritten'", CheckBox.class);
        target.btnTypeSetting = Utils.findRequiredViewAsType(source, R.id.btn_type_setting, "field 'btnTypeSetting'", CheckBox.class);
        target.btnOther = Utils.findRequiredViewAsType(source, R.id.btn_other, "field 'btnOther'", CheckBox.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
        target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsComplainActivity target = this.target;
        // Clearing `target` first makes a second `unbind` throw instead of silently nulling fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so any listener or callback that touches
        // them later would hit a null reference.
        target.complainTitle = null;
        target.complainToolbar = null;
        target.btnPornographic = null;
        target.btnAdvertisement = null;
        target.btnTitleFaker = null;
        target.btnOldContent = null;
        target.btnWronglyWritten = null;
        target.btnTypeSetting = null;
        target.btnOther = null;
        target.content = null;
        target.commit = null;
    }
}
