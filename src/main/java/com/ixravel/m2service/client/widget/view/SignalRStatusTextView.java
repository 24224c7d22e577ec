/*
 * A centred banner that reflects a SignalR connection state. It is hidden when connected, and
 * shown with its own colour and text when disconnected or connecting. Every constructor applies
 * the same styling through init.
 */
package com.ixravel.m2service.client.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.signalR.SignalRCoordinator;

public class SignalRStatusTextView extends AppCompatTextView {

    public SignalRStatusTextView(Context context) {
        super(context);
        init();
    }

    public SignalRStatusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SignalRStatusTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTextAlignment(TEXT_ALIGNMENT_CENTER);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorSignalRConnectionStatusBackground));
        // setTextSize with a single argument uses sp. The vertical padding of 20 is in pixels.
        setTextSize(18);
        setPadding(0, 20, 0, 20);
    }

    public void show(SignalRCoordinator.ConnectionState connectionState) {
        switch (connectionState) {
            case CONNECTED:
                setVisibility(View.GONE);
                break;
            case DISCONNECTED:
                setVisibility(View.VISIBLE);
                showDisconnected();
                break;
            case CONNECTING:
                setVisibility(View.VISIBLE);
                showConnecting();
                break;
            // Any other state leaves the visibility, text and colour as they were.
            default:
                break;
        }
    }

    private void showDisconnected() {
        setTextColor(ContextCompat.getColor(getContext(), R.color.colorSignalRConnectionStatusDisconnected));
        setText(getContext().getString(R.string.signalR_status_disconnected));
    }

    private void showConnecting() {
        setTextColor(ContextCompat.getColor(getContext(), R.color.colorSignalRConnectionStatusConnecting));
        setText(getContext().getString(R.string.signalR_status_connecting));
    }

}
