/*
 * Lists M2 projects, each row showing the project name and a creator line. Each row also has two
 * action views, viewer and PDF, both routed to the base class's onMenuClick together with the
 * clicked view. The caller therefore tells the two actions apart by the view it receives.
 */
package com.ixravel.m2service.client.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.businessObject.M2Project;
import com.ixravel.pasadroid.widget.RecyclerViewAdapter;
import com.ixravel.pasadroid.widget.RecyclerViewHolder;

public class M2ProjectAdapter extends RecyclerViewAdapter<M2Project> {
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_m2_project, parent, false);
        return new M2ProjectHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        M2ProjectHolder m2ProjectHolder = (M2ProjectHolder) holder;
        m2ProjectHolder.bindData(getItem(position));
        // Both actions share one handler; only the view argument shows which one was tapped. The
        // listeners are reset on every bind along with the data.
        m2ProjectHolder.tvViewer.setOnClickListener(v -> onMenuClick(v, holder));
        m2ProjectHolder.tvPdf.setOnClickListener(v -> onMenuClick(v, holder));
    }

    /**
     * The view fields are package-visible, so the adapter sets their listeners directly.
     */
    public class M2ProjectHolder extends RecyclerViewHolder {
        TextView tvM2ProjectName;
        TextView tvCreator;
        TextView tvPdf;
        TextView tvViewer;

        public M2ProjectHolder(View itemView) {
            super(itemView);
            tvM2ProjectName = itemView.findViewById(R.id.tvM2ProjectName);
            tvCreator = itemView.findViewById(R.id.tvCreator);
            tvPdf = itemView.findViewById(R.id.tvM2ProjectPDF);
            tvViewer = itemView.findViewById(R.id.tvM2ProjectViewer);
        }

        public void bindData(M2Project item) {
            tvM2ProjectName.setText(item.getName());
            // The creator id is formatted into the hint_creator string resource.
            tvCreator.setText(getCreatorString(item.getCreatorM2Id()));
        }

        private String getCreatorString(String creator) {
            return StringUtils.getString(R.string.hint_creator, creator);
        }
    }
}
