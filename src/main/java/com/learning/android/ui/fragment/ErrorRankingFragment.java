/*
 * Ranking page on AbsVHFFragment that reports type "wrong"; newInstance stores the given cid in
 * the arguments under KEY_PARAMS_CID.
 */
package com.learning.android.ui.fragment;

import android.os.Bundle;

import com.learning.android.data.model.VHFModel;

public class ErrorRankingFragment extends AbsVHFFragment<VHFModel> {
    public static ErrorRankingFragment newInstance(String cid) {
        ErrorRankingFragment instance = new ErrorRankingFragment();
        Bundle args = new Bundle();
        args.putString(KEY_PARAMS_CID, cid);
        instance.setArguments(args);
        return instance;
    }


    @Override
    protected String getType() {
        return "wrong";
    }
}
