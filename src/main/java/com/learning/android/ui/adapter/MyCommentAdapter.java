/*
 * Shows the user's comments as RecyclerView rows. onCreateViewHolder inflates the row layout, and
 * the ViewHolder binds its views by id. onBindViewHolder then fills one row from mData: commenter
 * avatar and name, comment time and text, an optional photo, and the commented post's title and
 * summary. Tapping the post area opens the detail screen for that post's id.
 */
package com.learning.android.ui.adapter;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.bean.MyComment;
import com.learning.android.bean.Photo;
import com.learning.android.bean.User;
import com.learning.android.ui.PostDetailActivity;
import com.subcontracting.core.b.DisplayUtils;
import com.subcontracting.core.b.DateUtils;
import com.subcontracting.core.ui.a.BaseRecyclerAdapter;
import com.tiny.loader.TinyImageLoader;

/**
 * 我的评论列表适配器
 */
public class MyCommentAdapter extends BaseRecyclerAdapter<MyComment, MyCommentAdapter.ViewHolder> {

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    final MyComment comment = mData.get(position);

    User user = comment.getUser();

    // The dp value is converted to pixels and truncated to int; at density 2.0, 50 dp gives 100
    // px.
    int avatarSize = (int) DisplayUtils.dpToPx(50);
    TinyImageLoader.create(user.getHeadimg())
        .a(avatarSize, avatarSize)
        .b(7)
        .a(R.drawable.icon_user_avatar_default_92)
        .a(holder.mAvatarIv);

    holder.mNameTv.setText(user.getUsername());
    // posttime is in seconds, and the 1000L factor turns it into milliseconds using long
    // arithmetic. For example, 1,500,000,000 s becomes 1,500,000,000,000 ms without int overflow.
    holder.mTimeTv.setText(DateUtils.formatTime(comment.getPosttime() * 1000L));
    holder.mContentTv.setText(comment.getContent());

    Photo photo = comment.getPhoto();
    // A photo is shown only when one exists and its URL is non-empty. Both branches set visibility
    // because a recycled holder may still be in the state of an earlier row.
    if (photo != null && !TextUtils.isEmpty(photo.getUrl())) {
      holder.mPhotoIv.setVisibility(View.VISIBLE);
      int photoSize = (int) DisplayUtils.dpToPx(100);
      TinyImageLoader.create(photo.getUrl())
          .a(photoSize, photoSize)
          .b(1)
          .a(new ColorDrawable(0xffe0dedc))
          .a(holder.mPhotoIv);
    } else {
      holder.mPhotoIv.setVisibility(View.GONE);
    }

    holder.mTitleTv.setText(comment.getArc_title());

    String arc_summary = comment.getArc_summary();
    // The summary is hidden when it is null or empty, but its text is still set either way.
    holder.mPostSubjectTv.setVisibility(
        !TextUtils.isEmpty(arc_summary) ? View.VISIBLE : View.GONE);
    holder.mPostSubjectTv.setText(arc_summary);

    // Each bind sets a new listener that replaces the old one and captures this row's comment, so
    // a recycled row opens the right post.
    holder.mPostView.setOnClickListener(v -> {
      PostDetailActivity.launch(v.getContext(), comment.getArc_id());
    });
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView adds the row itself; the parent is still passed
    // so the root's layout params are resolved.
    return new ViewHolder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.vw_my_comment_item, parent, false));
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_avatar)
    ImageView mAvatarIv;
    @BindView(R.id.tv_name)
    TextView mNameTv;
    @BindView(R.id.tv_time)
    TextView mTimeTv;
    @BindView(R.id.tv_content)
    TextView mContentTv;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_post_content)
    TextView mPostSubjectTv;
    @BindView(R.id.iv_photo)
    ImageView mPhotoIv;
    @BindView(R.id.vw_post)
    View mPostView;

    /**
     * Binding happens in the constructor, so every field is set before the first onBindViewHolder
     * call.
     */
    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
