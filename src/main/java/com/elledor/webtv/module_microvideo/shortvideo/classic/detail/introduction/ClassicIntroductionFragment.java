/*
 * Shows one program's teacher name, teacher description, program description and teacher avatar.
 * newInstance passes the program in two ways: it sets the field directly and also stores it in the
 * arguments Bundle. createContentView inflates the layout and binds the view fields through
 * ButterKnife, and initViews then fills those views. initViews therefore relies on the binding
 * having already been done.
 */
package com.elledor.webtv.module_microvideo.shortvideo.classic.detail.introduction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.commonlib.entity.microvideo.ClassicProgramBean;
import com.elledor.webtv.module_microvideo.R;
import com.elledor.webtv.module_microvideo.R2;

public class ClassicIntroductionFragment extends BaseFragment {

  @BindView(R2.id.head_cover)
  public RoundedImageView headCover;
  @BindView(R2.id.name)
  public TextView name;
  @BindView(R2.id.description)
  public TextView description;
  @BindView(R2.id.summary)
  public TextView summary;

  private ClassicProgramBean program;

  private View rootView;

  /**
   * The program is also kept in the arguments Bundle, so a fragment that the system recreates reads
   * it back in initViews.
   */
  public static ClassicIntroductionFragment newInstance(ClassicProgramBean program) {
    ClassicIntroductionFragment fragment = new ClassicIntroductionFragment();
    Bundle args = new Bundle();
    args.putSerializable("program", program);
    fragment.setArguments(args);
    fragment.setProgram(program);
    return fragment;
  }

  @Override
  public void lazyLoadData() {

  }

  @Override
  public void onUserVisibleResume() {

  }

  @Override
  public void onUserInvisible() {

  }

  @Override
  public void initViews() {
    // A program must come from setProgram or from the arguments. If neither supplies one, program
    // stays null and the getter calls below fail.
    if (program == null && getArguments() != null) {
      program = (ClassicProgramBean) getArguments().getSerializable("program");
    }
    name.setText(program.getTeacherName());
    summary.setText(program.getTeacherDesc());
    description.setText(program.getDesc());

    // The same default head drawable is shown while the avatar loads and again if the load fails.
    // Glide.with(this) ties the request to this fragment's lifecycle.
    Glide.with(this).load(program.getTeacherAvatar()).apply(
            new RequestOptions()
                    .error(R.drawable.comment_head_default).placeholder((R.drawable.comment_head_default))
    ).into(headCover);
  }


  @Override
  public View createContentView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
    // The view is inflated and bound only on the first call. Later calls return the cached view
    // without binding it again.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.micro_fragment_classic_introduction, null);
      ButterKnife.bind(this, rootView);
    }
    return rootView;
  }

  @Override
  public void initData() {

  }

  /**
   * This only sets the field. A program given through this method alone is not in the arguments,
   * so it cannot be read back there.
   */
  public void setProgram(ClassicProgramBean program) {
    this.program = program;
  }
}
