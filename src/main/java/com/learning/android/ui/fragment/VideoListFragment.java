/*
 * Lists the Article entries passed in through the arguments in a vertical RecyclerView, marking
 * the one at the given index as selected before the list goes to VideoPlayListAdapter. Clicks come
 * back through the adapter's listener and are passed to m.a under the "switch_video" key.
 */
package com.learning.android.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.bean.Article;
import com.learning.android.ui.adapter.VideoPlayListAdapter;
import com.learning.android.ui.view.divider.LinearLayoutManagerDivider;
import com.subcontracting.core.a.d.m;
import com.subcontracting.core.b.k;
import com.subcontracting.core.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class VideoListFragment extends BaseFragment implements VideoPlayListAdapter.OnItemClickListener {
    private static final String KEY_PARAMS_DATA = "data";
    private static final String KEY_PARAMS_INDEX = "index";
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private VideoPlayListAdapter mAdapter;

    /**
     * Article must be Parcelable to go into the Bundle, and the list and index are restored with
     * the arguments if the fragment is recreated.
     */
    public static VideoListFragment newInstance(ArrayList<Article> data, int index) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle params = new Bundle();
        params.putParcelableArrayList(KEY_PARAMS_DATA, data);
        params.putInt(KEY_PARAMS_INDEX, index);
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_video_list, container, false);
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.addItemDecoration(new LinearLayoutManagerDivider(0, 0, 0, (int) k.a(1f)));
        mRecyclerView.setLayoutManager(layoutManager);
        List<Article> data = getArguments().getParcelableArrayList(KEY_PARAMS_DATA);
        // The index defaults to 0 when it is absent, and an index outside the list throws
        // IndexOutOfBoundsException; the flag is set on the same object the adapter then receives.
        data.get(getArguments().getInt(KEY_PARAMS_INDEX, 0)).setSelected(true);
        mAdapter = new VideoPlayListAdapter();
        mAdapter.setData(data);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(Article entry) {
        // The key and the payload type match what VideoDetailFragment.registerEvent subscribes
        // with, m.a(this, "switch_video", Article.class).
        m.a("switch_video", entry);
    }
}
