/*
 * Draws alphabetic group headers for a contact RecyclerView whose adapter implements
 * IContactLetter. getItemOffsets reserves a band of letterHeight above the first item of each
 * letter group, and onDraw paints that band, its letter and dividers under items that do not end a
 * group. onDrawOver paints a pinned band at the top for the first visible item, pushed up as the
 * next group arrives. Header rows are skipped by subtracting getHeaderCount from positions, and
 * the pinned band needs a LinearLayoutManager.
 */
package com.ixravel.m2service.client.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.entity.ContactEntity;

import java.util.Objects;

public class ContactLetterItemDecoration extends RecyclerView.ItemDecoration {

    private int letterHeight;
    private Paint textPaint;
    private Paint headerBgPaint;
    private int dividerHeight;
    private Drawable dividerDrawable;

    public ContactLetterItemDecoration(Context context) {
        float textSize = SizeUtils.dp2px(15);
        textPaint = new Paint();
        textPaint.setColor(ContextCompat.getColor(context, R.color.colorContactItemLetterTextColor));
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);

        headerBgPaint = new Paint();
        headerBgPaint.setColor(ContextCompat.getColor(context, R.color.colorContactItemLetterBackgroundColor));
        headerBgPaint.setAntiAlias(true);

        // Band height, 28dp, used both for the reserved gap and the drawn band.
        letterHeight = ConvertUtils.dp2px(28);
        dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.split_line_height);
        dividerDrawable = context.getDrawable(R.drawable.shape_split_line);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter instanceof IContactLetter) {
            int p = parent.getChildLayoutPosition(view);
            IContactLetter adapter1 = (IContactLetter) parent.getAdapter();
            // When headers exist, row 0 is a header and gets no band.
            if (adapter1.getHeaderCount() != 0 && p == 0) {
                outRect.top = 0;
                return;
            }
            // Maps the layout position to an item index; with one header, row 1 becomes item 0,
            // which always starts a group.
            boolean groupTop = isGroupTop(p - adapter1.getHeaderCount(), adapter1);
            if (groupTop) {
                outRect.top = letterHeight;
            } else {
                outRect.top = 0;
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter instanceof IContactLetter) {
            IContactLetter adapter1 = (IContactLetter) parent.getAdapter();
            Rect firstTextRect = new Rect();
            SortedList<ContactEntity> items = adapter1.getItems();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View view = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(view);
                // Header rows get no letter band.
                if (adapter1.getHeaderCount() <= position) {
                    if (isGroupTop(position - adapter1.getHeaderCount(), adapter1)) {
                        String char2Letter = items.get(position - adapter1.getHeaderCount()).getLetter();
                        // Fills the gap that getItemOffsets reserved directly above the view.
                        c.drawRect(0, view.getTop() - letterHeight, parent.getWidth(), view.getTop(), headerBgPaint);
                        textPaint.getTextBounds(char2Letter, 0, char2Letter.length(), firstTextRect);
                        // Baseline centres the text in the band: view top 200, band 84, text
                        // height 30 give 200 - 42 + 15 = 173.
                        c.drawText(char2Letter,
                                ConvertUtils.dp2px(15),
                                view.getTop() - letterHeight / 2 + firstTextRect.height() / 2,
                                textPaint);
                    }
                }
                if (position < adapter1.getHeaderCount()) {
                    continue;
                }
                // Leaves out the divider when the next item starts a new group, since that item's
                // band separates them.
                if (isShowDivider(position, adapter1)) {
                    dividerDrawable.setBounds(view.getLeft(), view.getBottom() - dividerHeight, view.getRight(), view.getBottom());
                    dividerDrawable.draw(c);
                }
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter instanceof IContactLetter) {
            IContactLetter adapter1 = (IContactLetter) parent.getAdapter();
            Rect firstTextRect = new Rect();
            SortedList<ContactEntity> items = adapter1.getItems();
            LinearLayoutManager llm = (LinearLayoutManager) Objects.requireNonNull(parent.getLayoutManager());

            // Returns a negative position when nothing is visible, so nothing is pinned.
            int first = llm.findFirstVisibleItemPosition();
            if (first < 0) {
                return;
            }
            // A header row at the top means no pinned band.
            if (adapter1.getHeaderCount() > first) {
                return;
            }
            String char2Letter = items.get(first - adapter1.getHeaderCount()).getLetter();

            // Throws if no view holder is bound at the first visible position.
            View mHeaderView = Objects.requireNonNull(parent.findViewHolderForAdapterPosition(first)).itemView;

            int top = 0;
            int bottom = letterHeight;
            // If the next item starts a new group and this item's bottom is above the band height,
            // the band ends at that bottom so it slides up. Example: band 84, view top -50, height
            // 120, bottom 70: top = 120 - 84 - 50 = -14. Both branches give top = bottom -
            // letterHeight.
            if (isGroupTop(first + 1 - adapter1.getHeaderCount(), adapter1)) {
                if (mHeaderView.getBottom() < letterHeight) {
                    if (letterHeight <= mHeaderView.getHeight()) {
                        top = mHeaderView.getHeight() - letterHeight + mHeaderView.getTop();
                    } else {
                        top = mHeaderView.getTop() - (letterHeight - mHeaderView.getHeight());
                    }
                    bottom = mHeaderView.getBottom();
                }
            }
            // Drawn in onDrawOver so the pinned band covers item content.
            c.drawRect(0, top, parent.getWidth(), bottom, headerBgPaint);

            textPaint.getTextBounds(char2Letter, 0, char2Letter.length(), firstTextRect);

            c.drawText(char2Letter,
                    ConvertUtils.dp2px(15),
                    bottom - letterHeight / 2 + firstTextRect.height() / 2,
                    textPaint);
        }
    }

    /**
     * Takes an adapter position and checks whether the following item starts a group.
     */
    private boolean isShowDivider(int adapterPosition, IContactLetter adapter) {
        return !isGroupTop(adapterPosition - adapter.getHeaderCount() + 1, adapter);
    }

    /**
     * 不同的组有不一样的前缀字符
     */
    private boolean isGroupTop(int position, IContactLetter adapter) {
        // Index 0 always starts a group; an index at or past the end, or a null entry, does not.
        if (position == 0) {
            return true;
        }
        if (position >= adapter.getItems().size()) {
            return false;
        }
        SortedList<ContactEntity> items = adapter.getItems();

        ContactEntity item0 = items.get(position);
        ContactEntity item1 = items.get(position - 1);
        if (item0 == null || item1 == null) {
            return false;
        }
        return !TextUtils.equals(item0.getLetter(), item1.getLetter());
    }

    /**
     * Implemented by the adapter to expose its sorted items and the number of rows placed before
     * them.
     */
    public interface IContactLetter {

        SortedList<ContactEntity> getItems();

        int getHeaderCount();
    }

}
