/*
 * A FrameLayout that inflates a loading layout into itself and, through setState, shows a progress
 * panel, an error panel with a reload button, or an empty-state text, one at a time; Complete
 * hides all three. Every constructor ends in the four-argument one, which finds the views before
 * setState runs, since setState uses those fields. Reload taps go to whatever IReloadListener is
 * set when the tap happens.
 */
package com.ixravel.pasadroid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravel.pasadroid.R;

public class LoadingBar extends FrameLayout {
    public enum State {
        InProgress, Empty, Complete, Error
    }

    public interface IReloadListener {
        void onReload();
    }

    private IReloadListener listener;

    private LinearLayout llInProgress;
    private LinearLayout llError;
    private TextView tvMessage;
    private TextView tvEmpty;

    public LoadingBar(Context context) {
        this(context, null);
    }

    public LoadingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingBar(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }


    public LoadingBar(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        // This four-argument FrameLayout constructor exists from API level 21.
        super(context, attrs, defStyle, defStyleRes);
        initialize(context);
        setState(State.Complete);
    }

    private void initialize(Context context) {
        // With attachToRoot true the inflated views become children of this layout, and v is this
        // layout itself.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_loading_bar, this, true);
        llInProgress = v.findViewById(R.id.llInProgress);
        llError = v.findViewById(R.id.llError);
        tvMessage = v.findViewById(R.id.tvMessage);
        tvEmpty = v.findViewById(R.id.tvEmpty);

        View btnReload = v.findViewById(R.id.btnReload);

        btnReload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, taps on the reload button do nothing.
                if (listener != null) {
                    listener.onReload();
                }
            }
        });
    }

    public IReloadListener getListener() {
        return listener;
    }

    public void setListener(IReloadListener listener) {
        this.listener = listener;
    }

    /**
     * setState never changes tvMessage's own visibility.
     */
    public void setMessage(int id) {
        tvMessage.setText(id);
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    /**
     * Being final, this is the version the constructor calls even in a subclass; a null state
     * throws NullPointerException at the switch.
     */
    public final void setState(State state) {
        switch (state) {
            case InProgress:
                llInProgress.setVisibility(View.VISIBLE);
                llError.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.GONE);
                break;
            case Complete:
                llInProgress.setVisibility(View.GONE);
                llError.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.GONE);
                break;
            case Error:
                llInProgress.setVisibility(View.GONE);
                llError.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.GONE);
                break;
            case Empty:
                llInProgress.setVisibility(View.GONE);
                llError.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
                break;
            // Unreachable, since every State value has its own case.
            default:
                break;
        }
    }
}
