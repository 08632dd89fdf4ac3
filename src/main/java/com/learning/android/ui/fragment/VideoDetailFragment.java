/*
 * Shows one article's title and HTML body, loaded through the inherited view model. The arguments
 * set the model's aid and cid, then initView binds the views and starts the load, and each result
 * switches the base layout between its progress, content and error views. A subscription keyed
 * "switch_video" replaces the aid with a received Article's id and loads again, keeping the same
 * cid.
 */
package com.learning.android.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learning.android.R;
import com.learning.android.bean.Article;
import com.learning.android.data.model.ArticleDetailModel;
import com.subcontracting.core.a.d.m;
import com.subcontracting.core.b.b.d;
import com.subcontracting.core.b.h;
import com.subcontracting.core.ui.fragment.BaseFragment;
import com.tiny.volley.utils.NetworkUtil;

public class VideoDetailFragment extends BaseFragment<ArticleDetailModel> {
    private static final String KEY_PARAMS_AID = "aid";
    private static final String KEY_PARAMS_CID = "cid";
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_content)
    TextView mContentTv;

    /**
     * The ids travel in the arguments Bundle rather than in fields, so Android restores them when
     * it recreates the fragment; initView reads them back from there.
     */
    public static VideoDetailFragment newInstance(String aid, String cid) {
        VideoDetailFragment fragment = new VideoDetailFragment();
        Bundle params = new Bundle();
        params.putString(KEY_PARAMS_AID, aid);
        params.putString(KEY_PARAMS_CID, cid);
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_video_detail, container, false);
    }

    @Override
    protected int getProgressBg() {
        return R.color.bg_main;
    }

    @Override
    protected boolean hasBaseLayout() {
        return true;
    }

    @Override
    public void initView(View view) {
        // The ids must reach the model before refresh calls getArcitleDetail, and binding comes
        // before refresh so that onNext finds the text views already set.
        mViewModel.setAid(getArguments().getString(KEY_PARAMS_AID));
        mViewModel.setCid(getArguments().getString(KEY_PARAMS_CID));
        ButterKnife.bind(this, view);
        refresh();
        registerEvent();
    }

    @Override
    public void onClickRetry() {
        // With no network, the view stays as onError left it, and the network_error string id is
        // passed to d.a.
        if (NetworkUtil.b(getContext())) {
            showProgressView();
            refresh();
        } else {
            d.a(R.string.network_error);
        }
    }

    final void onError(Throwable e) {
        showErrorView();
        d.a(e.getMessage());
    }

    final void onNext(Article article) {
        mTitleTv.setText(article.getTitle());
        // The body is HTML, so Html.fromHtml turns its markup into styled text instead of showing
        // the tags.
        mContentTv.setText(Html.fromHtml(article.getBody()));
        showContentView();
    }

    private void refresh() {
        addSubscription(mViewModel.getArcitleDetail().subscribe((article) -> onNext(article), (throwable) -> onError(throwable)));
    }

    private void registerEvent() {
        // The reload shows the article that the event switched to.
        m.a(this, "switch_video", Article.class).subscribe((article) -> {
            mViewModel.setAid(article.getId());
            showProgressView();
            refresh();
        }, (throwable) -> {
            h.a(throwable);
        });
    }
}
