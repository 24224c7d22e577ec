/*
 * Fills each product row: an image loaded with Glide from getPOBUrl, the style name, the SKU, the
 * color as name with its number in parentheses, the FOB line, and the sales price taken from the
 * first price entry. The FOB and price lines are built from string resources with format
 * arguments. Tapping a row is passed to onItemClick.
 */
package com.ixravel.m2service.client.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.businessObject.Product;
import com.ixravel.m2service.client.imageloader.GlideApp;
import com.ixravel.m2service.client.widget.view.SquareImageView;
import com.ixravel.pasadroid.widget.RecyclerViewAdapter;
import com.ixravel.pasadroid.widget.RecyclerViewHolder;

import java.util.ArrayList;

public class ProductAdapter extends RecyclerViewAdapter<Product> {

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_product_list, parent, false);
        return new ProductAdapter.ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        ProductViewHolder viewholder = (ProductViewHolder) holder;
        Product product = getItem(position);
        // Glide is tied to the view, and loading into the same target replaces the request left by
        // the holder's previous product.
        GlideApp.with(viewholder.getIvIcon())
                .load(product.getPOBUrl())
                .into(viewholder.getIvIcon());
        viewholder.getTvStyleName().setText(product.getStyleName());
        viewholder.getTvSku().setText(product.getSku());
        // Yields text such as "Navy(120)".
        viewholder.getTvColorInfo().setText(product.getColorName() + "(" + product.getColorNumber() + ")");
        viewholder.getTvFob().setText(StringUtils.getString(R.string.text_product_fob, product.getSellingFOB()));

        ArrayList<Product.Price> priceList = product.getPriceList();
        // Only the first price entry is shown. For a null or empty list, the price text is cleared.
        if (priceList != null && priceList.size() > 0) {
            Product.Price singlePrices = priceList.get(0);
            // Format arguments are the base sale unit, the price and the sale unit, in the order
            // the resource string expects.
            viewholder.getTvSalesPrice().setText(StringUtils.getString(R.string.text_product_sales_price, singlePrices.getBaseSaleUnit(), singlePrices.getPrice(), singlePrices.getSaleUnit()));
        } else {
            viewholder.getTvSalesPrice().setText("");
        }

        // Rebound on each bind so the click reports the holder's current position.
        viewholder.itemView.setOnClickListener(v -> {
            onItemClick(viewholder);
        });
    }

    /**
     * Looks up each row view once when the holder is created; the adapter reads them through the
     * getters.
     */
    class ProductViewHolder extends RecyclerViewHolder {

        private SquareImageView ivIcon;
        private TextView tvStyleName;
        private TextView tvSku;
        private TextView tvColorInfo;
        private TextView tvFob;
        private TextView tvSalesPrice;

        public ProductViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            tvStyleName = itemView.findViewById(R.id.tvStyleName);
            tvSku = itemView.findViewById(R.id.tvSku);
            tvColorInfo = itemView.findViewById(R.id.tvColorInfo);
            tvFob = itemView.findViewById(R.id.tvFob);
            tvSalesPrice = itemView.findViewById(R.id.tvSalesPrice);
        }

        public SquareImageView getIvIcon() {
            return ivIcon;
        }

        public TextView getTvStyleName() {
            return tvStyleName;
        }

        public TextView getTvSku() {
            return tvSku;
        }

        public TextView getTvColorInfo() {
            return tvColorInfo;
        }

        public TextView getTvFob() {
            return tvFob;
        }

        public TextView getTvSalesPrice() {
            return tvSalesPrice;
        }
    }

}
