/*
 * Shows a toolbox of shortcuts. Each entry opens another activity: native estimate, product and
 * trade screens, web pages with localized titles, or an app store listing; the fragment keeps no
 * state.
 */
package com.ixravel.m2service.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.activity.EstimateActivity;
import com.ixravel.m2service.client.activity.ProductListActivity;
import com.ixravel.m2service.client.activity.WFCAActivity;
import com.ixravel.m2service.client.activity.WebViewActivity;
import com.ixravel.pasadroid.fragment.BaseFragment;
import com.ixravel.pasadroid.utils.IntentUtils;

public class ToolboxFragment extends BaseFragment {

    public static ToolboxFragment newInstance() {
        return new ToolboxFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_toolbox, container, false);
        // The views are wired before the inflated layout is returned, so each entry is clickable
        // as soon as it is displayed.
        initViews(v);
        return v;
    }

    private void initViews(View v) {
        v.findViewById(R.id.tvEstimate).setOnClickListener(v1 -> startActivity(EstimateActivity.createIntent(getActivity())));

        // The calculators and the cloud entry share startWebViewActivity; each pairs a fixed page
        // address with a localized string title.
        v.findViewById(R.id.tvFlooringCalculator).setOnClickListener(v1 -> startWebViewActivity("http://calculator.example/flooring", getString(R.string.button_flooring_calculator)));

        v.findViewById(R.id.tvBlinds).setOnClickListener(v1 -> startWebViewActivity("http://calculator.example/blinds", getString(R.string.button_measure_blinds)));

        v.findViewById(R.id.tvPaintCalculator).setOnClickListener(v1 -> startWebViewActivity("http://calculator.example/paint", getString(R.string.button_paint_calculator)));

        v.findViewById(R.id.tvFCb2b).setOnClickListener(v1 -> gotoFCb2b());

        v.findViewById(R.id.tvProducts).setOnClickListener(v1 -> showProductList());

        v.findViewById(R.id.tvM2Cloud).setOnClickListener(v1 -> startWebViewActivity("https://cloud.example", getString(R.string.button_m2_cloud)));

        // Hands off to IntentUtils to open the store listing, not an activity in this app.
        v.findViewById(R.id.tvM2AR).setOnClickListener(view -> IntentUtils.goToMarket(getContext(), ""));
    }

    private void showProductList() {
        startActivity(ProductListActivity.createIntent(getContext()));
    }

    private void gotoFCb2b() {
        startActivity(WFCAActivity.createIntent(getActivity()));
    }

    private void startWebViewActivity(String url, String title) {
        // Uses the three-argument createIntent, which gives no result back to this fragment,
        // unlike the viewer flow in the M2 projects list.
        startActivity(WebViewActivity.createIntent(getContext(), url, title));
    }

    @Override
    public int getTitle() {
        return R.string.fragment_toolbox;
    }

}
