/*
 * Fragment base that caches the host Activity in onCreate for subclasses, with a title id of 0 and
 * an empty refreshData as defaults to override.
 */
package com.ixravel.pasadroid.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    protected Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();
    }

    public int getTitle() {
        return 0;
    }

    public void refreshData() {

    }
}
