/*
 * Base fragment for data-binding screens. onCreateView inflates the subclass's layout against the
 * container without attaching it, binds the subclass's ViewModel to the named layout variable and
 * returns the root. onViewCreated then runs the setupView and initData hooks. isShowOptionMenu is
 * read once in onCreate to decide whether the fragment adds options menu items.
 */
package com.ixravel.m2service.client.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

public abstract class BasicFragment<V extends ViewDataBinding, VM extends ViewModel> extends Fragment {

    public V binding;
    protected VM viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(isShowOptionMenu());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getContentViewId(), container, false);
        // getViewModel is called again each time the view is recreated, so a subclass that returns
        // a new instance replaces the bound one.
        viewModel = getViewModel();
        binding.setVariable(getViewModelId(), viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupView();
        initData();
    }

    public abstract int getContentViewId();

    public abstract VM getViewModel();

    public abstract int getViewModelId();

    public void setupView() {
    }

    public void initData() {
    }

    public int getTitle() {
        return 0;
    }

    public boolean isShowOptionMenu() {
        return false;
    }
}
