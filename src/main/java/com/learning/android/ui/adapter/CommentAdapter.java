package com.learning.android.ui.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.learning.android.R;
import com.learning.android.bean.Comment;
import com.learning.android.ui.AddCommentActivity;
import com.learning.android.ui.view.CommentDialog;
import com.learning.android.ui.view.CommentItemLayout;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.ui.a.b_2;

/**
 * The comments of one post or article: a title row with the total, then one row per comment,
 * built from the same pieces as PostDetailAdapter. With no comments there are no rows at all, so
 * the empty view and the callers' count checks see 0.
 */
public class CommentAdapter extends b_2<Comment, RecyclerView.ViewHolder> {
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_COMMENT = 1;

    private String mId;
    private String mTotalComment;
    private CommentItemLayout.OnPraiseListener mOnPraiseListener;

    /**
     * @param id the post or article id, the target of replies
     */
    public CommentAdapter(String id) {
        mId = id;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setTotalComment(String totalComment) {
        mTotalComment = totalComment;
    }

    public void setOnPraiseListener(CommentItemLayout.OnPraiseListener listener) {
        mOnPraiseListener = listener;
    }

    @Override
    public int getItemCount() {
        return mData.isEmpty() ? 0 : mData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_TITLE : TYPE_COMMENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_TITLE ? R.layout.vw_comment_title : R.layout.vw_comment_item;
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        if (position == 0) {
            TextView titleTv = (TextView) holder.itemView.findViewById(R.id.tv_comment_title);
            titleTv.setText(context.getString(R.string.comment_title, mTotalComment));
            return;
        }
        Comment comment = mData.get(position - 1);
        // The root of vw_comment_item is a CommentItemLayout.
        CommentItemLayout itemLayout = (CommentItemLayout) holder.itemView;
        itemLayout.setData(comment);
        itemLayout.setOnPraiseListener(mOnPraiseListener);
        itemLayout.setOnClickListener(v -> showDialog(context, comment, comment.getContent(), comment.getType()));
        itemLayout.setQuoteClickListener(v -> {
            // A deleted (status 0) or missing quote is not replied to: the reply goes to the post
            // and the copy takes the outer comment.
            Comment quote = comment.getQuote();
            boolean valid = quote != null && quote.getStatus() != 0;
            showDialog(context, valid ? quote : null, valid ? quote.getContent() : comment.getContent(),
                    comment.getType());
        });
    }

    /**
     * Reply (to target, or to the post when target is null) and copy (text) dialog. type is the
     * listed comments' type, so a reply goes to the same kind of item.
     */
    private void showDialog(Context context, Comment target, String text, int type) {
        CommentDialog dialog = new CommentDialog(context);
        dialog.setOnReplyClickListener(view -> {
            if (target != null) {
                AddCommentActivity.launch(context, mId, target.getId(), target.getUser().getUsername(), type);
            } else {
                AddCommentActivity.launch(context, mId, "", "", type);
            }
            dialog.dismiss();
        });
        dialog.setOnCopyClickListener(view -> {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(text == null ? "" : text.trim());
            d.a(R.string.text_has_copy);
            dialog.dismiss();
        });
        dialog.show();
    }
}
