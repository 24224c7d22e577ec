/*
 * Shows an untitled progress dialog that a touch outside does not close, with its text taken from
 * either a string resource id or a plain string. The constructor stores the chosen source.
 * onCreate inflates the layout and shows the id if it is positive, else the string, else empty
 * text. A back press runs the default back handling and then notifies the optional listener.
 */
package com.ixravel.pasadroid.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.ixravel.pasadroid.R;

public class ProcessingDialog extends BaseDialog {
    public interface IOnCancelProcessingListener {
        void onCancel(ProcessingDialog dialog);
    }

    private TextView messageTextView;
    private int resId;
    private String message;
    private IOnCancelProcessingListener listener;

    public ProcessingDialog(Context context, int resId) {
        super(context);
        initialize();

        this.resId = resId;
    }

    public ProcessingDialog(Context context, String message) {
        super(context);
        initialize();

        this.message = message;
    }

    private void initialize() {
        setCanceledOnTouchOutside(false);
        // Window features must be requested before content is set, so this runs from the
        // constructor, ahead of setContentView in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setListener(IOnCancelProcessingListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_processing);

        messageTextView = (TextView) findViewById(R.id.messageTextView);

        if (resId > 0) {
            messageTextView.setText(resId);
        } else if (!StringUtils.isEmpty(message)){
            messageTextView.setText(message);
        } else {
            messageTextView.setText("");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (listener != null) {
            listener.onCancel(this);
        }
    }

    /**
     * Each setter clears the other source so that the id-first check in onCreate picks the newest
     * one; before onCreate the view is null, and only the fields change.
     */
    private void setMessage(int messageId) {
        resId = messageId;
        message = null;

        if (messageTextView != null) {
            messageTextView.setText(resId);
        }
    }

    private void setMessage(String message) {
        resId = 0;
        this.message = message;

        if (messageTextView != null) {
            messageTextView.setText(message);
        }
    }
}
