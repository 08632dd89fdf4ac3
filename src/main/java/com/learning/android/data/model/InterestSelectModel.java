/*
 * Keeps a list of selected tags and uses it to mark matching entries in a tag list fetched from a
 * remote endpoint. Single adds are capped at two tags, while removals work by index or by id.
 * getTagList builds a request, turns it into an Observable, drops null results, marks the selected
 * parents and children through changeContent, and delivers on the Android main thread. Tags should
 * be selected before the list arrives for them to be marked.
 */
package com.learning.android.data.model;

import com.learning.android.R;
import com.learning.android.bean.Tag;
import com.learning.android.bean.parser.TagListParser;
import com.subcontracting.core.a.e.a_2;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.l;
import com.subcontracting.core.b.p;
import com.tiny.volley.core.request.c;
import com.tiny.volley.core.request.e;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class InterestSelectModel {

    /**
     * getSelectedTag returns this same list object, so callers that change it change the model's
     * state.
     */
    private ArrayList<Tag> mSelectedTags = new ArrayList<>();

    /**
     * The two-tag cap is not checked here, so adding a list of three yields three selected tags.
     */
    public void addSelectedTag(List<Tag> list) {
        if (p.a(list)) {
            mSelectedTags.addAll(list);
        }
    }

    public boolean addSelectedTag(Tag bean) {
        // A third tag is refused: false is returned and the list stays unchanged.
        if (mSelectedTags.size() >= 2) {
            d.a(R.string.most_choose_two);
            return false;
        }
        mSelectedTags.add(bean);
        return true;
    }

    public ArrayList<Tag> getSelectedTag() {
       return mSelectedTags;
    }

    /**
     * An index outside 0 to size minus 1 throws IndexOutOfBoundsException.
     */
    public void unSelectTag(int position) {
        final Tag bean = mSelectedTags.remove(position);
        bean.setSelected(false);
    }

    /**
     * Removes every entry with the same id, duplicates included, but leaves the tag's selected
     * flag as it is; tag's id must be non-null.
     */
    public void unSelectTag(final Tag tag) {
        final Iterator<Tag> iterator = mSelectedTags.iterator();
        while (iterator.hasNext()) {
            final Tag bean = iterator.next();
            if (tag.getId().equals(bean.getId())) {
                iterator.remove();
            }
        }
    }

    // Marks the parents and children of the selected tags; without a selection the first tag is marked.
    final void changeContent(List<Tag> beans) {
        // For a selected tag with id "7" and pid "2", parent "2" is marked, and then its child "7"
        // is marked.
        if (p.a(beans)) {
            if (p.a(mSelectedTags)) {
                for (final Tag bean : mSelectedTags) {
                    final String childId = bean.getId();
                    final String parentId = bean.getPid();
                    for (final Tag parent : beans) {
                        if (parent.getId().equals(parentId)) {
                            parent.setSelected(true);
                            for (final Tag child : parent.getChild()) {
                                if (child.getId().equals(childId)) {
                                    child.setSelected(true);
                                }
                            }
                        }
                    }
                }
            } else {
                beans.get(0).setSelected(true);
            }
        }
    }

    public Observable<List<Tag>> getTagList() {

        final c<List<Tag>> request = e.a()
                .a(1)
                .a("https://learning.example/api/v1/qz/columnlist")
                .a(new TagListParser())
                .a("token", l.a("token"))
                .a("type", 1)
                .b();

        // changeContent runs before observeOn, so the marking happens on the emitting thread.
        return a_2.a.a(request)
                .filter(result -> result != null && result.d != null)
                .map(result -> result.b())
                .filter(beans -> p.a(beans))
                .doOnNext(this::changeContent)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
