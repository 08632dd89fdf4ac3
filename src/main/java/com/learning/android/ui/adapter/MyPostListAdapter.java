/*
 * Shows the user's posts as RecyclerView rows. Each row has a title, date, read and comment
 * counts, a row of tag labels built at bind time, a cover image and an essence badge.
 * onCreateViewHolder inflates the row and the holder binds its views. onBindViewHolder fills them
 * from mData and makes the whole row open the post detail screen.
 */
package com.learning.android.ui.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.bean.Post;
import com.learning.android.bean.PostFlag;
import com.learning.android.bean.Tag;
import com.learning.android.ui.PostDetailActivity;
import com.subcontracting.core.b.CollectionUtils;
import com.subcontracting.core.b.DateUtils;
import com.subcontracting.core.b.DisplayUtils;
import com.subcontracting.core.ui.a.BaseRecyclerAdapter;
import com.tiny.loader.TinyImageLoader;

import java.util.List;

/**
 * 帖子列表适配器
 */
public class MyPostListAdapter extends BaseRecyclerAdapter<Post, MyPostListAdapter.ViewHolder> {

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    final Post post = mData.get(position);

    holder.mTitleTv.setText(post.getTitle());
    // Seconds are turned into milliseconds in long arithmetic before being formatted as a date,
    // not as a time as in the comment list.
    holder.mTimeTv.setText(DateUtils.formatDate(post.getPosttime() * 1000L));
    holder.mViewCountTv.setText(post.getCount_read());
    holder.mCommentCountTv.setText(post.getCount_comment());

    List<Tag> column = post.getColumn();
    // Tags come from the post's column list; with none, the tag row is hidden.
    if (CollectionUtils.isNotEmpty(column)) {
      holder.mTagLayout.setVisibility(View.VISIBLE);

      Context context = holder.itemView.getContext();
      // The color, icon and sizes are read once per bind and reused for every tag view built
      // below.
      int tagColor = context.getResources().getColor(R.color.themes_main);
      Drawable icon = context.getResources().getDrawable(R.drawable.icon_tag);
      int iconPadding = (int) DisplayUtils.dpToPx(3);
      int itemSpacing = (int) DisplayUtils.dpToPx(10);

      // A recycled holder may still hold tag views from an earlier post, so they are removed
      // before the new ones are added.
      holder.mTagLayout.removeAllViews();

      TextView tagTv;
      for (Tag tag : column) {
        tagTv = new TextView(context);
        // A TextView's setTextSize uses sp units by default, so the text is 11 sp.
        tagTv.setTextSize(11);
        tagTv.setTextColor(tagColor);
        tagTv.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        tagTv.setCompoundDrawablePadding(iconPadding);
        tagTv.setText(tag.getName());
        LinearLayout.LayoutParams tagParams =
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each tag has a 10 dp right margin, which spaces it from the next one; the last tag keeps
        // its margin too.
        tagParams.rightMargin = itemSpacing;
        tagTv.setLayoutParams(tagParams);
        holder.mTagLayout.addView(tagTv);
      }
    } else {
      // Old tag views stay in the layout here, but the hidden layout does not show them.
      holder.mTagLayout.setVisibility(View.GONE);
    }

    List<String> images = post.getCover().getImage();
    // Only the first cover image is used; an empty or null list passes null to the loader.
    String firstImage = CollectionUtils.isNotEmpty(images) ? images.get(0) : null;
    TinyImageLoader.create(firstImage)
        .a((int) DisplayUtils.dpToPx(150), (int) DisplayUtils.dpToPx(100))
        .b(1)
        .a(new ColorDrawable(0xffe0dedc))
        .a(holder.mCoverIv);

    PostFlag flag = post.getFlag();
    // The essence badge appears only when the recommend flag equals 1; any other value hides it.
    holder.mEssenceIv.setVisibility(flag.getRecommend() == 1 ? View.VISIBLE : View.GONE);

    // The listener captures this bind's post, so a recycled row opens the post it is now showing.
    holder.itemView.setOnClickListener(v -> {
      PostDetailActivity.launch(v.getContext(), post.getId());
    });
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The parent supplies layout params, but attachToRoot is false because RecyclerView attaches
    // the row itself.
    return new ViewHolder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.vw_my_post_item, parent, false));
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tag_layout)
    LinearLayout mTagLayout;
    @BindView(R.id.tv_time)
    TextView mTimeTv;
    @BindView(R.id.tv_comment_count)
    TextView mCommentCountTv;
    @BindView(R.id.tv_view_count)
    TextView mViewCountTv;
    @BindView(R.id.iv_cover)
    ImageView mCoverIv;
    @BindView(R.id.iv_essence)
    ImageView mEssenceIv;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
