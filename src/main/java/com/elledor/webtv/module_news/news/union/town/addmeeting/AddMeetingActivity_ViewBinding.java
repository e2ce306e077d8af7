/*
 * Binds the views of AddMeetingActivity to its fields by resource id and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one searches any given root. unbind may run only once, and a second call throws.
 */
package com.elledor.webtv.module_news.news.union.town.addmeeting;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elledor.cloud.webtv.module_news.R;

public class AddMeetingActivity_ViewBinding implements Unbinder {
    private AddMeetingActivity target;

    @UiThread
    public AddMeetingActivity_ViewBinding(AddMeetingActivity target) {
        // The decor view is the window's top-level view, so every view in the activity's content
        // can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddMeetingActivity_ViewBinding(AddMeetingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from the layout or the view is not of
        // the requested class. The quoted field name is used in that failure message.
        target.addCancel = Utils.findRequiredViewAsType(source, R.id.add_cancel, "field 'addCancel'", TextView.class);
        target.addSubmit = Utils.findRequiredViewAsType(source, R.id.add_submit, "field 'addSubmit'", ImageView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", EditText.class);
        target.addCircleImage = Utils.findRequiredViewAsType(source, R.id.add_circle_image, "field 'addCircleImage'", RecyclerView.class);
        target.videoCoverImg = Utils.findRequiredViewAsType(source, R.id.video_cover_img, "field 'videoCoverImg'", ImageView.class);
        target.videoImageDelete = Utils.findRequiredViewAsType(source, R.id.video_image_delete, "field 'videoImageDelete'", ImageView.class);
        target.videoCoverLayout = Utils.findRequiredViewAsType(source, R.id.video_cover_layout, "field 'videoCoverLayout'", FrameLayout.class);
        target.addVideoImg = Utils.findRequiredViewAsType(source, R.id.add_video_img, "field 'addVideoImg'", ImageView.class);
        target.addVideoLayout = Utils.findRequiredViewAsType(source, R.id.add_video_layout, "field 'addVideoLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddMeetingActivity target = this.target;
        // The target field doubles as the bound flag. It is nulled before the fields so that a
        // repeated unbind is detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views after unbinding.
        target.addCancel = null;
        target.addSubmit = null;
        target.mContent = null;
        target.addCircleImage = null;
        target.videoCoverImg = null;
        target.videoImageDelete = null;
        target.videoCoverLayout = null;
        target.addVideoImg = null;
        target.addVideoLayout = null;
    }
}
