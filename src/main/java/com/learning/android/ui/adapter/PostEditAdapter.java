/*
 * Drives a RecyclerView that edits a post: position 0 is always a header with a cover image, a tag
 * group and a title field, and every later position shows one entry of the inherited mData list,
 * offset by one. onBindViewHolder wires each row's views to listeners that write edits straight
 * back into mData, mPostHead or mTags, and the delete buttons open a confirmation dialog before
 * removing an entry and notifying the list. currentFocusPosition records which picture row's notes
 * field holds focus, so the no-argument notifyItemChanged can refresh just that row. Callers
 * supply header data and tags through setPostHead and addTags and read them back through the
 * getters, and cover selection is handed off to a SelectCoverListener.
 */
package com.learning.android.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.bean.PhotoContent;
import com.learning.android.bean.PostEditItem;
import com.learning.android.bean.PostHead;
import com.learning.android.bean.Tag;
import com.learning.android.ui.widget.DynamicHeightImageView;
import com.learning.android.ui.widget.FeedPhotoView;
import com.subcontracting.core.b.b.c;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.h;
import com.subcontracting.core.b.k;
import com.subcontracting.core.b.p;
import com.subcontracting.core.ui.a.b_2;
import com.tiny.loader.TinyImageLoader;
import com.tiny.tagview.TagView;
import com.tiny.tagview.a_2;

import java.util.ArrayList;
import java.util.List;

public class PostEditAdapter extends b_2<PostEditItem, RecyclerView.ViewHolder> {

    /**
     * Kept apart from the item types 0 (text) and 1 (picture) that PostEditItem.getType() returns.
     * onCreateViewHolder inflates the header for any type other than 0 or 1.
     */
    private static final int TYPE_HEADER = 2;

    /**
     * May stay null until setPostHead is called or the first title edit creates one, so each
     * reader checks for null.
     */
    private PostHead mPostHead;

    /**
     * Computed once when the adapter is built and handed to the tag view on every header bind.
     */
    private int tagLayoutWidth = (int) (c.a() - k.a(20.0F));
    /**
     * Never reassigned: addTags clears and refills it, and getTags returns this same list, so the
     * caller's copy, tag deletions and the next header bind all see one shared list.
     */
    private List<Tag> mTags = new ArrayList<>();

    private Activity mActivity;

    private SelectCoverListener mSelectCoverListener;

    /**
     * -1 means no notes field has focus; any other value is an adapter position that already
     * counts the header.
     */
    private int currentFocusPosition = -1;

    /**
     * Builds one styled tag per Tag, in list order, so the position given to the delete callback
     * also indexes mTags.
     */
    private List<a_2> createTag(List<Tag> tags) {
        List<a_2> tagList = new ArrayList<>();
        for (Tag tag : tags) {
            a_2 newTag = new a_2(tag.getName());

            newTag.b(true);
            newTag.c(R.drawable.icon_delete);
            newTag.a(true);
            newTag.a(10.0F);
            newTag.b(0xffebeeff);
            newTag.a(0xff028be6);

            tagList.add(newTag);
        }
        return tagList;
    }

    /**
     * The fields are package-private because the generated binding class assigns them directly.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_cover)
        DynamicHeightImageView mCoverIv;
        @BindView(R.id.vw_add_cover)
        View mAddCoverView;
        @BindView(R.id.tv_tag_group)
        TagView mTagView;
        @BindView(R.id.edit_title)
        EditText mTitleEditText;
        @BindView(R.id.tv_switch_cover)
        TextView mSwitchCoverTv;

        public HeaderHolder(View itemView) {
            super(itemView);
            // The views are bound before the constructor returns, so onBindViewHolder can use them
            // on any holder.
            ButterKnife.bind(this, itemView);
        }
    }

    class TextViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_delete)
        TextView mDeleteTv;
        @BindView(R.id.edit_content)
        EditText mContentEditTv;

        public TextViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class PicViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_content)
        FeedPhotoView mContentIv;
        @BindView(R.id.vw_notes)
        View mNotesView;
        @BindView(R.id.vw_delete_pic)
        View mDeleteView;
        @BindView(R.id.edit_notes)
        EditText mNotesEditText;

        public PicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public PostEditAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // The header takes the first slot whatever the data holds, so it shows even when mData is
        // empty.
        if (position == 0) {
            return TYPE_HEADER;
        }

        // Data rows are shifted by one for the header, so position 3 reads mData index 2.
        PostEditItem editItem = mData.get(position - 1);
        return editItem.getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        // Text and picture rows get their own layouts, and every other type falls through to the
        // header.
        if (viewType == PostEditItem.TYPE_TEXT) {
            View textItemView = inflater.inflate(R.layout.vw_input_item, parent, false);
            holder = new TextViewHolder(textItemView);
        } else if (viewType == PostEditItem.TYPE_PIC) {
            View picItemView = inflater.inflate(R.layout.vw_pic_item, parent, false);
            holder = new PicViewHolder(picItemView);
        } else {
            View headerView = inflater.inflate(R.layout.vw_post_edit_header, parent, false);
            holder = new HeaderHolder(headerView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The case is chosen from the position again rather than from the holder, which matches
        // because both come from getItemViewType.
        switch (getItemViewType(position)) {
            case PostEditItem.TYPE_TEXT:
                final Context context = holder.itemView.getContext();
                final TextViewHolder viewHolder = (TextViewHolder) holder;

                // Same header offset as in getItemViewType.
                final PostEditItem item = mData.get(position - 1);

                viewHolder.mContentEditTv.setText(item.getTextContent());

                // Deletion goes through a confirmation dialog: the callback passed first only
                // dismisses it, and the one passed second removes the entry.
                viewHolder.mDeleteTv.setOnClickListener(v -> {
                    com.subcontracting.core.b.b.a_2.a(1).a(context.getString(R.string.tips)).b(context.getString(R.string.sure_to_delete))
                            .b(context.getString(R.string.dialog_cancel), ContextCompat.getColor(context, R.color.black_54))
                            .c(context.getString(R.string.dialog_confirm), ContextCompat.getColor(context, R.color.themes_main))
                            .a(new com.subcontracting.core.b.b.a_2.a_3() {
                                @Override
                                public void onClick(Dialog dialog, View view) {
                                    dialog.dismiss();
                                }
                            }).b(new com.subcontracting.core.b.b.a_2.a_3() {
                        @Override
                        public void onClick(Dialog dialog, View view) {
                            // The position is read at click time, not captured at bind time,
                            // because earlier removals shift rows. Clicking the row at adapter
                            // position 2 removes mData index 1 and notifies position 2.
                            int clickPosition = viewHolder.getAdapterPosition();
                            mData.remove(clickPosition - 1);
                            // Notifying a single removal lets RecyclerView shift later rows up by
                            // one without rebinding them all.
                            notifyItemRemoved(clickPosition);
                            dialog.dismiss();
                        }
                    }).a();
                });


                viewHolder.mContentEditTv.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Each edit is written back trimmed to the entry at the holder's current
                        // position, so mData follows the typed text without its outer whitespace.
                        mData.get(viewHolder.getAdapterPosition() - 1).setTextContent(viewHolder.mContentEditTv.getText().toString().trim());
                    }
                });

                break;
            case PostEditItem.TYPE_PIC:
                final Context picContext = holder.itemView.getContext();
                final PicViewHolder picViewHolder = (PicViewHolder) holder;

                PhotoContent photoContent = mData.get(position - 1).getPhotoContent();

                String url = photoContent.getUrl();
                // The photo view gets the source dimensions, while the loader below gets the
                // scaled target size.
                picViewHolder.mContentIv.setImageSize(photoContent.getWidth(), photoContent.getHeight());

                int width = c.a();
                // The height keeps the photo's aspect ratio at the target width: with width 1080
                // and an 800x600 photo, 1080 / 800 * 600 = 810. 1.f forces float division; a photo
                // width of 0 makes the quotient infinite, which casts to Integer.MAX_VALUE, or to
                // 0 when the height is 0 too.
                int height = (int) (width * 1.f / photoContent.getWidth() * photoContent.getHeight());

                // The flat colour fills the view until the image arrives.
                TinyImageLoader.create(url).a(width, height).b(1).a(new ColorDrawable(0xffe0dedc)).a(picViewHolder.mContentIv);

                h.a("每一个item的注释内容 = " + photoContent.getDesc() + " | position = " + position);

                // The notes field is hidden when there is no description, so a picture without
                // notes shows only the notes and delete views.
                picViewHolder.mNotesEditText.setVisibility(TextUtils.isEmpty(photoContent.getDesc()) ? View.GONE : View.VISIBLE);
                picViewHolder.mNotesEditText.setText(photoContent.getDesc());

                picViewHolder.mDeleteView.setOnClickListener(v -> {
                    com.subcontracting.core.b.b.a_2.a(1).a(picContext.getString(R.string.tips)).b(picContext.getString(R.string.sure_to_delete))
                            .b(picContext.getString(R.string.dialog_cancel), ContextCompat.getColor(picContext, R.color.black_54))
                            .c(picContext.getString(R.string.dialog_confirm), ContextCompat.getColor(picContext, R.color.themes_main))
                            .a(new com.subcontracting.core.b.b.a_2.a_3() {
                                @Override
                                public void onClick(Dialog dialog, View view) {
                                    dialog.dismiss();
                                }
                            }).b(new com.subcontracting.core.b.b.a_2.a_3() {
                        @Override
                        public void onClick(Dialog dialog, View view) {
                            int clickPosition = picViewHolder.getAdapterPosition();
                            mData.remove(clickPosition - 1);
                            notifyItemRemoved(clickPosition);
                            dialog.dismiss();
                        }
                    }).a();
                });

                // 设置注释内容
                picViewHolder.mNotesView.setOnClickListener(v -> {

                    // Uses the live adapter position, header included, as the focus listener
                    // below does.
                    currentFocusPosition = picViewHolder.getAdapterPosition();

                    // While the notes are being edited, the notes and delete views are hidden and
                    // the field is made focusable and focused, so typing goes into it at once.
                    picViewHolder.mNotesView.setVisibility(View.GONE);
                    picViewHolder.mDeleteView.setVisibility(View.GONE);
                    picViewHolder.mNotesEditText.setVisibility(View.VISIBLE);
                    picViewHolder.mNotesEditText.setFocusable(true);
                    picViewHolder.mNotesEditText.setFocusableInTouchMode(true);
                    picViewHolder.mNotesEditText.requestFocus();
                    d.a(picViewHolder.mNotesEditText);

                    // Losing focus brings the two views back and resets currentFocusPosition, and
                    // gaining focus records the row's current position again. The field itself
                    // stays visible afterwards, even when empty.
                    picViewHolder.mNotesEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View view, boolean hasFocus) {
                            if (!hasFocus) {
                                // 失去焦点
                                // 恢复注释 view 和 delete view
                                picViewHolder.mNotesView.setVisibility(View.VISIBLE);
                                picViewHolder.mDeleteView.setVisibility(View.VISIBLE);
                                currentFocusPosition = -1;
                            } else {
                                currentFocusPosition = picViewHolder.getAdapterPosition();
                            }
                        }
                    });
                });

                picViewHolder.mNotesEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Notes are saved trimmed into the photo entry at the holder's current
                        // position, offset by one for the header.
                        mData.get(picViewHolder.getAdapterPosition() - 1).getPhotoContent().setDesc(picViewHolder.mNotesEditText.getText().toString().trim());
                    }
                });
                break;
            case TYPE_HEADER:
                final HeaderHolder headerHolder = (HeaderHolder) holder;

                // A cover is shown only when a PostHead exists with a non-empty cover URL;
                // otherwise the add-cover view appears and the switch label is hidden.
                if (null != mPostHead && !TextUtils.isEmpty(mPostHead.getCoverUrl())) {
                    headerHolder.mAddCoverView.setVisibility(View.GONE);

                    headerHolder.mCoverIv.setVisibility(View.VISIBLE);
                    headerHolder.mSwitchCoverTv.setVisibility(View.VISIBLE);
                    // 0.5625 is 9/16, the ratio given for the cover's height to its width.
                    headerHolder.mCoverIv.setHeightRatio(0.5625);
                    TinyImageLoader.create(mPostHead.getCoverUrl()).b(1).d(1000).a(new ColorDrawable(0xffe0dedc)).a(headerHolder.mCoverIv);

                } else {
                    headerHolder.mAddCoverView.setVisibility(View.VISIBLE);
                    headerHolder.mSwitchCoverTv.setVisibility(View.GONE);

                    headerHolder.mCoverIv.setVisibility(View.GONE);
                }

                if (mTags == null) {
                    headerHolder.mTagView.setVisibility(View.GONE);
                } else {
                    headerHolder.mTagView.setVisibility(View.VISIBLE);
                    headerHolder.mTagView.setLayoutWidth(tagLayoutWidth);
                    // The tag views are rebuilt from mTags on every header bind, so tags added
                    // through addTags appear at the next bind.
                    headerHolder.mTagView.a(createTag(mTags));
                    headerHolder.mTagView.setOnTagDeleteListener(new TagView.b_2() {
                        @Override
                        public void onTagDeleted(TagView view, a_2 tag, int position) {
                            // Removing at the same index from the view and from mTags keeps the
                            // two aligned; this relies on createTag keeping list order.
                            view.a(position);
                            mTags.remove(position);
                        }
                    });
                }

                // The add-cover view and the switch label both call the same callback, and nothing
                // happens if no listener is set.
                headerHolder.mAddCoverView.setOnClickListener(v -> {
                    if (null != mSelectCoverListener) {
                        mSelectCoverListener.selectCover();
                    }
                });

                headerHolder.mSwitchCoverTv.setOnClickListener(v -> {
                    if (null != mSelectCoverListener) {
                        mSelectCoverListener.selectCover();
                    }
                });

                headerHolder.mTitleEditText.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Typing a title creates a PostHead on demand, so getPostHead can return
                        // non-null even if setPostHead was never called.
                        if (mPostHead == null) {
                            mPostHead = new PostHead();
                        }
                        mPostHead.setTitle(headerHolder.mTitleEditText.getText().toString().trim());
                    }
                });
                break;
        }
    }

    public void setSelectCoverListener(SelectCoverListener selectCoverListener) {
        this.mSelectCoverListener = selectCoverListener;
    }

    /**
     * Replaces rather than appends. The list stays empty unless p.a accepts the input, and the
     * adapter is not notified, so the header changes only when it is bound again.
     */
    public void addTags(List<Tag> tags) {
        mTags.clear();

        if (p.a(tags)) {
            mTags.addAll(tags);
        }
    }

    /**
     * Returns the live list, so it includes deletions made in the tag view.
     */
    public List<Tag> getTags() {
        return mTags;
    }

    public interface SelectCoverListener {
        void selectCover();
    }

    @Override
    public int getItemCount() {
        // One row for the header plus one per data entry; when p.a rejects mData only the header
        // is counted.
        return p.a(mData) ? mData.size() + 1 : 1;
    }

    /**
     * Does not notify the adapter; the header reflects the new value at its next bind.
     */
    public void setPostHead(PostHead postHead) {
        this.mPostHead = postHead;
    }

    public PostHead getPostHead() {
        return mPostHead;
    }

    /**
     * Rebinds only the row whose notes field has focus, for example position 3 if the second data
     * entry is focused, and does nothing while the value is -1.
     */
    public void notifyItemChanged() {
        if (currentFocusPosition != -1) notifyItemChanged(currentFocusPosition);
    }

}
