/*
 * Lays out a post detail screen in a RecyclerView: a header row for the author and post metadata,
 * one row per content item of the post, then a comment title row and one row per comment.
 * getItemCount and postRows work out the row layout from the shared state mData, mPost and
 * mCommentPage. getItemViewType maps each position to a row type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it, subtracting the row offsets to index into mData
 * or the comment list. The setters only store state, so the caller has to refresh the list after
 * changing the post or comments.
 */
package com.learning.android.ui.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.bean.Comment;
import com.learning.android.bean.CommentPage;
import com.learning.android.bean.Photo;
import com.learning.android.bean.Post;
import com.learning.android.bean.PostFlag;
import com.learning.android.bean.PostItem;
import com.learning.android.bean.Tag;
import com.learning.android.bean.User;
import com.learning.android.data.manager.LoginManager;
import com.learning.android.ui.AddCommentActivity;
import com.learning.android.ui.UserProfileActivity;
import com.learning.android.ui.view.CommentDialog;
import com.learning.android.ui.view.CommentItemLayout;
import com.learning.android.ui.view.NoneView;
import com.learning.android.ui.widget.FeedPhotoView;
import com.subcontracting.core.b.b.c;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.k;
import com.subcontracting.core.b.o;
import com.subcontracting.core.b.p;
import com.subcontracting.core.ui.a.b_2;
import com.tiny.loader.TinyImageLoader;

import java.util.List;

/**
 * Row order is fixed: position 0 is the header, positions 1 to n are the n items of mData (index
 * position - 1), position n + 1 is the comment title, and every later position is a comment.
 */
public class PostDetailAdapter extends b_2<PostItem, RecyclerView.ViewHolder> {

    /**
     * These values are returned by getItemViewType and switched on in both onBindViewHolder and
     * onCreateViewHolder, so they must stay distinct from each other.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_TEXT = 2;
    private static final int TYPE_COMMENT_HEADER = 4;
    private static final int TYPE_COMMENT = 5;
    private static final int TYPE_DEFAULT = 6;

    /**
     * While this is null, getItemCount and postRows count no header or content rows, even if mData
     * still holds items.
     */
    private Post mPost;

    private OnFollowListener mOnFollowListener;
    private OnPhotoClickListener mOnPhotoClickListener;
    private CommentItemLayout.OnPraiseListener mOnPraiseListener;

    /**
     * While this is null, or when p.a does not hold for its list, neither the comment title nor
     * any comment row is counted.
     */
    private CommentPage mCommentPage;

    @Override
    public int getItemCount() {
        // Example: 3 content items and 2 comments give 3 + 1 header = 4, plus 2 + 1 title = 3, for
        // 7 rows.
        int count = 0;

        if (p.a(mData) && mPost != null) {
            count += mData.size();
            count++;
        }

        if (mCommentPage != null) {
            List<Comment> comments = mCommentPage.getList();
            // The title row is counted only together with the comments, so a page whose list fails
            // p.a adds no rows at all.
            if (p.a(comments)) {
                count += comments.size();
                count++;
            }
        }

        return count;
    }

    /** The header and post rows, counted as in getItemCount. */
    private int postRows() {
        // Must use the same condition as the first block of getItemCount, or the comment indexes
        // in onBindViewHolder go out of step with the row count.
        return p.a(mData) && mPost != null ? mData.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        int type = TYPE_DEFAULT;
        int postRows = postRows();

        // The postRows check matters: with no post rows, position 0 is not a header and falls
        // through to the title branch, because 0 == postRows.
        if (position == 0 && postRows > 0) {
            type = TYPE_HEADER;

        } else if (position < postRows) {
            // The header takes position 0, hence the - 1. getType() must not be null, since equals
            // is called on it.
            String postType = mData.get(position - 1).getType();
            if (postType.equals("cover") || postType.equals("image")) {
                type = TYPE_IMAGE;

            } else if (postType.equals("text")) {
                type = TYPE_TEXT;

            } else {
                // Any other content type becomes a TYPE_DEFAULT row, which gets an empty NoneView
                // and is skipped when binding.
                type = TYPE_DEFAULT;
            }

        } else if (position == postRows) {
            // Position equal to postRows is the first row after the last content item. With 3
            // items that is position 4.
            type = TYPE_COMMENT_HEADER;

        } else {
            type = TYPE_COMMENT;
        }

        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the position, so each cast below matches the holder
        // that onCreateViewHolder made for that same type.
        switch (getItemViewType(position)) {
            case TYPE_HEADER: {
                HeaderHolder headerHolder = (HeaderHolder) holder;
                User user = mPost.getUser();
                int size = (int) k.a(60);
                TinyImageLoader
                        .create(user.getHeadimg())
                        .a(size, size)
                        .b(7)
                        .a(R.drawable.icon_user_avatar_default_92)
                        .a(headerHolder.mAvatarIv);

                headerHolder.mNameTv.setText(user.getUsername());
                headerHolder.mViewNumTv.setText(mPost.getCount_read());

                // Sex 0 hides the icon, 1 shows the male icon, and any other non-zero value shows
                // the female icon.
                headerHolder.mSexIv.setVisibility(user.getSex() == 0 ? View.GONE : View.VISIBLE);
                int icon = user.getSex() == 1 ? R.drawable.icon_male : R.drawable.icon_female;
                headerHolder.mSexIv.setImageResource(icon);

                // Multiplying by 1000L does the product in long arithmetic, so a large posttime
                // cannot overflow int before o.b gets it.
                headerHolder.mTimeTv.setText(o.b(mPost.getPosttime() * 1000L));
                headerHolder.mTitleTv.setText(mPost.getTitle());

                // Set tag
                List<Tag> tags = mPost.getColumn();
                if (p.a(tags)) {
                    headerHolder.mTagLayout.setVisibility(View.VISIBLE);

                    Context context = holder.itemView.getContext();
                    int color = context.getResources().getColor(R.color.themes_main);
                    Drawable tagIcon = context.getResources().getDrawable(R.drawable.icon_tag);

                    int padding = (int) k.a(3);
                    int margin = (int) k.a(10);

                    // A recycled header still holds the tag views from its last bind. Without this
                    // clear, the tags would pile up on each rebind.
                    headerHolder.mTagLayout.removeAllViews();
                    for (Tag tag : tags) {
                        TextView textView = new TextView(context);
                        textView.setTextSize(10.0f);
                        textView.setTextColor(color);
                        textView.setCompoundDrawablesWithIntrinsicBounds(tagIcon, null, null, null);
                        textView.setCompoundDrawablePadding(padding);
                        textView.setText(tag.getName());

                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                RecyclerView.LayoutParams.WRAP_CONTENT,
                                RecyclerView.LayoutParams.WRAP_CONTENT
                        );
                        layoutParams.rightMargin = margin;
                        textView.setLayoutParams(layoutParams);

                        headerHolder.mTagLayout.addView(textView);
                    }

                } else {
                    headerHolder.mTagLayout.setVisibility(View.GONE);
                }

                // Set flag
                PostFlag flag = mPost.getFlag();
                // Each flag icon is shown only when its field is non-zero.
                headerHolder.mFlagBestIv.setVisibility(flag.getRecommend() == 0 ? View.GONE : View.VISIBLE);
                headerHolder.mFlagCollectIv.setVisibility(flag.getIn_column() == 0 ? View.GONE : View.VISIBLE);

                // Set follow
                boolean isOwner = LoginManager.getInstance().isOwner(user.getId());
                // The follow button is hidden when the logged-in user owns the post, so owners
                // cannot follow themselves.
                headerHolder.mFollowIv.setVisibility(isOwner ? View.GONE : View.VISIBLE);
                boolean isFollowed = user.getFollowing() == 1;
                headerHolder.mFollowIv.setImageResource(isFollowed ? R.drawable.icon_follow_default : R.drawable.icon_follow_checked);

                // isFollowed is captured at bind time. A click flips the user's following field,
                // then tells the listener the action that matches the old state: unFollow if it
                // was 1, onFollow otherwise.
                headerHolder.mFollowIv.setOnClickListener(v -> {
                    user.setFollowing(isFollowed ? 0 : 1);
                    // Rebinding row 0 rebuilds this listener with the new isFollowed value, so the
                    // next click toggles back the other way.
                    notifyItemChanged(0);
                    if (mOnFollowListener != null) {
                        if (isFollowed) {
                            mOnFollowListener.unFollow(user);
                        } else {
                            mOnFollowListener.onFollow(user);
                        }
                    }
                });

                headerHolder.mAvatarIv.setOnClickListener(v -> {
                    UserProfileActivity.launch(v.getContext(), user.getId());
                });
                break;
            }

            case TYPE_IMAGE: {
                ImageHolder imageHolder = (ImageHolder) holder;
                PostItem postItem = mData.get(position - 1);

                // A cover is drawn at the full width given by c.a() with a fixed 16:9 box. It has
                // no caption and does not react to clicks.
                if (postItem.getType().equals("cover")) {
                    int width = c.a();
                    // Integer division rounds down: a width of 1080 gives 1080 * 9 / 16 = 607.
                    int height = width * 9 / 16;
                    imageHolder.mContentIv.setImageSize(width, height);

                    TinyImageLoader
                            .create(postItem.getUrl())
                            .a(width, height)
                            .b(1)
                            .a(new ColorDrawable(0xffe0dedc))
                            .a(imageHolder.mContentIv);

                    imageHolder.mDescTv.setVisibility(View.GONE);
                    // Clears a listener left over from a recycled holder that last showed a normal
                    // image, so taps on a cover do nothing.
                    imageHolder.mContentIv.setOnClickListener(null);

                } else {
                    Photo photo = postItem.getPhoto();
                    String url = photo.getUrl();
                    String desc = postItem.getContent();

                    imageHolder.mContentIv.setImageSize(photo.getWidth(), photo.getHeight());

                    int requestWidth = c.a();
                    // The request keeps the photo's aspect ratio at width c.a(). For example, a
                    // 540x720 photo with a width of 1080 gives a scale of 2.0 and a requested
                    // height of 1440.
                    float scale = requestWidth * 1.0f / photo.getWidth();
                    int requestHeight = (int) (photo.getHeight() * scale);

                    TinyImageLoader
                            .create(url)
                            .a(requestWidth, requestHeight)
                            .b(1)
                            .a(new ColorDrawable(0xffe0dedc))
                            .a(imageHolder.mContentIv);

                    // The caption row collapses when the item has no content text, whether that
                    // text is null or empty.
                    imageHolder.mDescTv.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
                    imageHolder.mDescTv.setText(desc);

                    imageHolder.mContentIv.setOnClickListener(v -> {
                        if (mOnPhotoClickListener != null) {
                            mOnPhotoClickListener.onPhotoClick(url);
                        }
                    });
                }
                break;
            }

            case TYPE_TEXT: {
                PostItem postItem = mData.get(position - 1);
                TextHolder textHolder = (TextHolder) holder;
                textHolder.mContentTv.setText(postItem.getContent());
                break;
            }

            case TYPE_COMMENT_HEADER: {
                Context context = holder.itemView.getContext();
                CommentHeaderHolder headerHolder = (CommentHeaderHolder) holder;
                // The title shows the page's total count, which may differ from the number of
                // comment rows loaded in this page.
                headerHolder.mTitleTv.setText(context.getString(R.string.comment_title, mCommentPage.getTotal()));
                break;
            }

            case TYPE_COMMENT: {
                Context context = holder.itemView.getContext();
                CommentHolder commentHolder = (CommentHolder) holder;
                // Comments start two rows after the last post item: one row for the header at 0,
                // one for the comment title. With 3 post items, position 4 is the title and
                // position 5 gives index 5 - 3 - 1 - 1 = 0. Without post rows, index 1 - 1 = 0.
                int commentIndex = position - postRows() - 1;
                Comment comment = mCommentPage.getList().get(commentIndex);
                commentHolder.mCommentItemLayout.setData(comment);
                commentHolder.mCommentItemLayout.setOnPraiseListener(mOnPraiseListener);
                // Tapping a comment opens a dialog whose reply action starts AddCommentActivity
                // aimed at this comment and its author. Each action dismisses the dialog after it
                // runs.
                commentHolder.itemView.setOnClickListener(v -> {
                    CommentDialog commentDialog = new CommentDialog(context);

                    commentDialog.setOnReplyClickListener(view -> {
                        User user = comment.getUser();
                        AddCommentActivity.launch(context, mPost.getId(), comment.getId(), user.getUsername());
                        commentDialog.dismiss();
                    });

                    commentDialog.setOnCopyClickListener(view -> {
                        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // The copied text is trimmed, unlike the quote copy action below.
                        clipboardManager.setText(comment.getContent().trim());
                        d.a(R.string.text_has_copy);
                        commentDialog.dismiss();
                    });

                    commentDialog.show();
                });

                commentHolder.mCommentItemLayout.setQuoteClickListener(v -> {
                    Comment quote = comment.getQuote();
                    CommentDialog commentDialog = new CommentDialog(context);

                    commentDialog.setOnReplyClickListener(view -> {
                        // The reply targets the quote only when it exists and its status is
                        // non-zero. Otherwise it opens a plain reply to the post, with no comment
                        // id.
                        if (quote != null && quote.getStatus() != 0) {
                            User user = quote.getUser();
                            AddCommentActivity.launch(context, mPost.getId(), quote.getId(), user.getUsername());

                        } else {
                            AddCommentActivity.launch(context, mPost.getId());
                        }
                        commentDialog.dismiss();
                    });

                    commentDialog.setOnCopyClickListener(view -> {
                        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // This uses the same quote test as the reply action and falls back to the
                        // outer comment's untrimmed content.
                        clipboardManager.setText(quote != null && quote.getStatus() != 0 ? quote.getContent() : comment.getContent());
                        d.a(R.string.text_has_copy);
                        commentDialog.dismiss();
                    });

                    commentDialog.show();
                });
                break;
            }

            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Each row type has its own layout. Types not listed here, including TYPE_DEFAULT, get a
        // NoneView.
        if (viewType == TYPE_IMAGE) {
            View view = inflater.inflate(R.layout.vw_post_item_image, parent, false);
            viewHolder = new ImageHolder(view);

        }  else if (viewType == TYPE_TEXT) {
            View view = inflater.inflate(R.layout.vw_post_item_text, parent, false);
            viewHolder = new TextHolder(view);

        } else if (viewType == TYPE_HEADER) {
            View view = inflater.inflate(R.layout.vw_post_detail_header, parent, false);
            viewHolder = new HeaderHolder(view);

        } else if (viewType == TYPE_COMMENT_HEADER) {
            View view = inflater.inflate(R.layout.vw_comment_title, parent, false);
            viewHolder = new CommentHeaderHolder(view);

        } else if (viewType == TYPE_COMMENT) {
            View view = inflater.inflate(R.layout.vw_comment_item, parent, false);
            viewHolder = new CommentHolder(view);

        } else {
            // The NoneView is built in code, not inflated, and onBindViewHolder leaves it
            // untouched.
            NoneView view = new NoneView(parent.getContext());
            viewHolder = new ItemDefaultViewHolder(view);
        }

        return viewHolder;
    }

    /**
     * This only stores the page. Without a later notify call, the rows shown do not change.
     */
    public void setCommentPage(CommentPage commentPage) {
        mCommentPage = commentPage;
    }

    public void setOnFollowListener(OnFollowListener onFollowListener) {
        mOnFollowListener = onFollowListener;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener onPhotoClickListener) {
        mOnPhotoClickListener = onPhotoClickListener;
    }

    public void setOnPraiseListener(CommentItemLayout.OnPraiseListener onPraiseListener) {
        mOnPraiseListener = onPraiseListener;
    }

    /**
     * A null post only clears mPost. Any old content items stay in mData but are no longer
     * counted, because getItemCount needs mPost to be non-null.
     */
    public void setPost(Post post) {
        mPost = post;

        if (post != null) {
            setData(post.getContent());
        }
    }

    /**
     * The callback receives the URL of a non-cover image row. Taps on cover rows never reach it.
     */
    public interface OnPhotoClickListener {
        void onPhotoClick(String photoUrl);
    }

    /**
     * Exactly one of these methods is called per follow button click, chosen by the follow state
     * before the click.
     */
    public interface OnFollowListener {
        void onFollow(User user);
        void unFollow(User user);
    }

    // Views
    public class ImageHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_content)
        FeedPhotoView mContentIv;

        @BindView(R.id.tv_desc)
        TextView mDescTv;

        /**
         * ButterKnife binds the annotated fields from the inflated vw_post_item_image view.
         */
        public ImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class TextHolder extends RecyclerView.ViewHolder {
        TextView mContentTv;

        public TextHolder(View itemView) {
            super(itemView);
            // The root view of vw_post_item_text must itself be a TextView, or this cast throws.
            mContentTv = (TextView) itemView;
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avatar)
        ImageView mAvatarIv;

        @BindView(R.id.iv_sex)
        ImageView mSexIv;

        @BindView(R.id.tv_name)
        TextView mNameTv;

        @BindView(R.id.iv_follow)
        ImageView mFollowIv;

        @BindView(R.id.tv_view_num)
        TextView mViewNumTv;

        @BindView(R.id.tv_time)
        TextView mTimeTv;

        @BindView(R.id.tv_title)
        TextView mTitleTv;

        @BindView(R.id.layout_tag)
        LinearLayout mTagLayout;

        @BindView(R.id.flag_collect)
        ImageView mFlagCollectIv;

        @BindView(R.id.flag_best)
        ImageView mFlagBestIv;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class CommentHeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_comment_title)
        TextView mTitleTv;

        public CommentHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class CommentHolder extends RecyclerView.ViewHolder {
        CommentItemLayout mCommentItemLayout;

        public CommentHolder(View itemView) {
            super(itemView);
            // The root view of vw_comment_item must itself be a CommentItemLayout, or this cast
            // throws.
            mCommentItemLayout = (CommentItemLayout) itemView;
        }
    }

    public class ItemDefaultViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the NoneView used for rows of unknown type and binds no fields.
         */
        public ItemDefaultViewHolder(View itemView) {
            super(itemView);
        }
    }
}
