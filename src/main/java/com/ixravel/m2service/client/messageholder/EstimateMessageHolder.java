/*
 * Binds an estimate message into a chat bubble with a title line, an item-count-and-total line,
 * and a signed or pending status in a matching color. onBind first runs the base binding, then
 * routes bubble clicks to the shared click listener and sets the background. It then reads the
 * EstimateMessageContent from the message entity and derives the three texts from it. The signed
 * rule is written out twice, once for the status text and once for its color, so both copies must
 * change together.
 */
package com.ixravel.m2service.client.messageholder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.blankj.utilcode.util.StringUtils;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.businessObject.Message;
import com.ixravel.m2service.client.businessObject.ProjectMember;
import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.entity.content.EstimateMessageContent;
import com.ixravel.m2service.client.entity.content.MessageContent;
import com.ixravel.m2service.client.entity.estimate.EstimateEntity;

import java.text.DecimalFormat;

public class EstimateMessageHolder extends BaseEntityMessageHolder {

    private TextView tvText;
    private TextView tvDetails;
    private TextView tvStatus;
    private RelativeLayout vgBubble;

    public EstimateMessageHolder(View itemView, Object payload) {
        super(itemView, payload);

        tvDetails = (TextView) itemView.findViewById(R.id.tvDetails);
        tvText = (TextView) itemView.findViewById(R.id.tvText);
        tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
        vgBubble = (RelativeLayout) itemView.findViewById(R.id.vgBubble);
    }

    @Override
    public void onBind(Message message, ProjectMember member) {
        super.onBind(message, member);
        // The listener is looked up when the click happens, not when binding, so a listener
        // assigned after onBind still receives the click.
        vgBubble.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onClick(message, member);
            }
        });


        Drawable background = getMessageBackground(vgBubble.getContext(), message);
        ViewCompat.setBackground(vgBubble, background);
        tvText.setTextColor(ContextCompat.getColor(tvText.getContext(), R.color.colorTextMessage));

        MessageEntity msgEntity = message.getMessage();
        // There is no instanceof check here, so the content is assumed to be an
        // EstimateMessageContent and any other type fails the cast.
        EstimateMessageContent estimate = (EstimateMessageContent) msgEntity.getContent();
        String title = getEstimateNameText(estimate);
        String detail = getEstimateDetailText(estimate);
        tvText.setText(title);
        tvDetails.setText(detail);
        tvStatus.setText(getStatusText(msgEntity.getType(), estimate));
        tvStatus.setTextColor(getStatusTextColor(msgEntity.getType(), estimate));

        setLongClickListener(message, member, vgBubble);
    }

    /**
     * An empty or null title falls back to the literal "Estimate". For example, title "" and
     * number "E-12" are passed to the format resource as "Estimate" and "E-12".
     */
    private String getEstimateNameText(EstimateMessageContent estimate) {
        String estimateTitle = estimate.getTitle();
        if (TextUtils.isEmpty(estimateTitle)) {
            estimateTitle = "Estimate";
        }
        String estimateNumber = estimate.getEstimateNumber();
        return tvDetails.getContext().getString(R.string.text_estimate_message_name, estimateTitle, estimateNumber);
    }

    /**
     * Null content is shown as zero items and a zero total instead of failing.
     */
    private String getEstimateDetailText(EstimateMessageContent content) {
        if (content == null) {
            return getEstimateDetailText(0, 0);
        }
        return getEstimateDetailText(content.getTotalMoney(), content.getItemCount());
    }

    private String getEstimateDetailText(double money, int count) {
        // The "0.00" pattern always prints exactly two decimals with no grouping, using
        // DecimalFormat's default half-even rounding. For example, 1234.5 becomes "1234.50" and 0
        // becomes "0.00".
        DecimalFormat df = new DecimalFormat("0.00");
        String moneyStr = df.format(money);
        // The format resource receives the item count first and the formatted money second.
        return StringUtils.getString(R.string.text_estimate_file_details, count, moneyStr);
    }

    private String getStatusText(int msgType, EstimateMessageContent estimate) {
        // message type 6 counts as signed without looking at the estimate status
        boolean signedDirect = msgType == MessageContent.MESSAGE_TYPE_SIGN_ESTIMATE;
        // Thanks to the short-circuit, getStatus is only read when the type is not the sign type.
        // The status is lowercased before it is compared with the string form of
        // EstimateEntity.Status.Signed.
        boolean signedSended = !signedDirect
                && estimate.getStatus().toLowerCase().equals(EstimateEntity.Status.Signed.toString());
        boolean isSigned = signedDirect || signedSended;
        return isSigned ? StringUtils.getString(R.string.hint_signed) : StringUtils.getString(R.string.hint_pending);
    }

    /**
     * Uses the same signed rule as getStatusText and resolves the color from the status view's
     * context.
     */
    private int getStatusTextColor(int msgType, EstimateMessageContent estimate) {
        boolean signedDirect = msgType == MessageContent.MESSAGE_TYPE_SIGN_ESTIMATE;
        boolean signedSended = !signedDirect
                && estimate.getStatus().toLowerCase().equals(EstimateEntity.Status.Signed.toString());
        boolean isSigned = signedDirect || signedSended;
        return isSigned ? ContextCompat.getColor(tvStatus.getContext(), R.color.colorSignedEstimateStatusTextColor)
                : ContextCompat.getColor(tvStatus.getContext(), R.color.colorJsonedEstimateStatusTextColor);
    }
}
