/*
 * Builds the chat list adapter from a table of message types, view holders and layouts, and
 * provides sizing helpers for message images and file icons. createDefaultMessageAdapter registers
 * one holder class and a pair of layouts for each content type, all sharing a checker that matches
 * on the message's type. getConstrainedSize scales image dimensions into the configured bounds,
 * and the two public sizing methods apply that result to an ImageView's layout params, falling
 * back to a default square size when a dimension is zero.
 */
package com.ixravel.m2service.client.utils;

import android.util.Pair;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.ixravel.m2service.client.Constants;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.adapter.ChatMessageListAdapter;
import com.ixravel.m2service.client.businessObject.ProjectMember;
import com.ixravel.m2service.client.entity.content.MessageContent;
import com.ixravel.m2service.client.messageholder.AddMemberMessageHolder;
import com.ixravel.m2service.client.messageholder.AtMessageHolder;
import com.ixravel.m2service.client.messageholder.AudioMessageHolder;
import com.ixravel.m2service.client.messageholder.ChatMessageConfig;
import com.ixravel.m2service.client.messageholder.DeleteMemberMessageHolder;
import com.ixravel.m2service.client.messageholder.EstimateMessageHolder;
import com.ixravel.m2service.client.messageholder.FileMessageHolder;
import com.ixravel.m2service.client.messageholder.IChatPayload;
import com.ixravel.m2service.client.messageholder.IMessageClickListener;
import com.ixravel.m2service.client.messageholder.ImageMessageHolder;
import com.ixravel.m2service.client.messageholder.LocationMessageHolder;
import com.ixravel.m2service.client.messageholder.M2ProjectMessageHolder;
import com.ixravel.m2service.client.messageholder.RetrievedMessageHolder;
import com.ixravel.m2service.client.messageholder.TextMessageHolder;
import com.ixravel.m2service.client.messageholder.UnknownMessageHolder;
import com.ixravel.m2service.client.messageholder.VideoMessageHolder;

import java.util.List;

public class ChatHelper {

    private ChatHelper() {

    }

    /**
     * The user id, click listener and member list go straight to ChatMessageListAdapter; only
     * chatPayload is used here, to build the holder table.
     */
    public static ChatMessageListAdapter createDefaultMessageAdapter(long userId, IMessageClickListener<ProjectMember> clickListener,
                                                                     List<ProjectMember> memberList, IChatPayload chatPayload){
        ChatMessageConfig messageHolders = getDefaultMessageHolders(chatPayload);
        return new ChatMessageListAdapter(userId, messageHolders, clickListener, memberList);
    }

    // The first argument of each registration is the message content type.
    private static ChatMessageConfig getDefaultMessageHolders(IChatPayload chatPayload){
        ChatMessageConfig.ContentChecker contentChecker = getDefaultContentChecker();
        // Each type gets one holder class and two layouts, the incoming and outgoing resources.
        // The at type reuses the text layouts with its own holder, and the unknown type also
        // reuses the text layouts. Both estimate types share EstimateMessageHolder and the
        // estimate layouts. Delete-member reuses the add-member layouts, and retrieved messages
        // use one layout for both directions. Add-member, delete-member and location are
        // registered without chatPayload. Every type shares one content checker.
        return new ChatMessageConfig()
                .registerContentType(
                        MessageContent.MESSAGE_TYPE_TEXT,
                        TextMessageHolder.class,
                        R.layout.recycler_item_incoming_text,
                        R.layout.recycler_item_outgoing_text,
                        chatPayload,
                        contentChecker
                )
                .registerContentType(
                        MessageContent.MESSAGE_TYPE_AT,
                        AtMessageHolder.class,
                        R.layout.recycler_item_incoming_text,
                        R.layout.recycler_item_outgoing_text,
                        chatPayload,
                        contentChecker
                )
                .registerContentType(
                        MessageContent.MESSAGE_TYPE_IMAGE,
                        ImageMessageHolder.class,
                        R.layout.recycler_item_incoming_image,
                        R.layout.recycler_item_outgoing_image,
                        chatPayload,
                        contentChecker
                )
                .registerContentType(
                        MessageContent.MESSAGE_TYPE_AUDIO,
                        AudioMessageHolder.class,
                        R.layout.recycler_item_incoming_audio,
                        R.layout.recycler_item_outgoing_audio,
                        chatPayload,
                        contentChecker
                )
                .registerContentType(
                        MessageContent.MESSAGE_TYPE_VIDEO,
                        VideoMessageHolder.class,
                        R.layout.recycler_item_incoming_video,
                        R.layout.recycler_item_outgoing_video,
                        chatPayload,
                        contentChecker
                )
                .registerContentType(
                        MessageContent.MESSAGE_TYPE_FILE,
                        FileMessageHolder.class,
                        R.layout.recycler_item_incoming_file,
                        R.layout.recycler_item_outgoing_file,
                        chatPayload,
                        contentChecker
                )
                .registerContentType(
                        MessageContent.MESSAGE_TYPE_JSONED_ESTIMATE,
                        EstimateMessageHolder.class,
                        R.layout.recycler_item_incoming_estimate,
                        R.layout.recycler_item_outgoing_estimate,
                        chatPayload,
                        contentChecker
                )
                .registerContentType(
                        MessageContent.MESSAGE_TYPE_SIGN_ESTIMATE,
                        EstimateMessageHolder.class,
                        R.layout.recycler_item_incoming_estimate,
                        R.layout.recycler_item_outgoing_estimate,
                        chatPayload,
                        contentChecker
                )
                .registerContentType(
                        MessageContent.MESSAGE_TYPE_ADD_MEMBER,
                        AddMemberMessageHolder.class,
                        R.layout.recycler_item_incoming_add_member,
                        R.layout.recycler_item_outgoing_add_member,
                        contentChecker
                )
                .registerContentType(
                        MessageContent.MESSAGE_TYPE_DELETE_MEMBER,
                        DeleteMemberMessageHolder.class,
                        R.layout.recycler_item_incoming_add_member,
                        R.layout.recycler_item_outgoing_add_member,
                        contentChecker
                )
                .registerContentType(
                        MessageContent.MESSAGE_TYPE_UNKNOWN,
                        UnknownMessageHolder.class,
                        R.layout.recycler_item_incoming_text,
                        R.layout.recycler_item_outgoing_text,
                        chatPayload,
                        contentChecker
                )
                .registerContentType(
                        MessageContent.MESSAGE_TYPE_LOCATION,
                        LocationMessageHolder.class,
                        R.layout.recycler_item_incoming_location,
                        R.layout.recycler_item_outgoing_location,
                        contentChecker
                )
                .registerContentType(MessageContent.MESSAGE_TYPE_M2PROJECT,
                        M2ProjectMessageHolder.class,
                        R.layout.recycler_item_incoming_m2project,
                        R.layout.recycler_item_outgoing_m2project,
                        chatPayload, contentChecker)
                .registerContentType(MessageContent.MESSAGE_TYPE_RETRIEVED,
                        RetrievedMessageHolder.class,
                        R.layout.recycler_item_retrieved_message,
                        R.layout.recycler_item_retrieved_message,
                        chatPayload, contentChecker);
    }

    private static ChatMessageConfig.ContentChecker getDefaultContentChecker(){
        // A registration matches a message when its content type equals the type of the message's
        // inner message object.
        return (message, contentType) -> contentType == message.getMessage().getType();
    }

    /**
     * The extension is lower-cased before matching, so "Report.DOCX" and "report.docx" both give
     * the Word icon; any extension not listed, including none, gives the generic file icon.
     */
    public static int getIconResource(String fileName) {
        String fileExtension = FileUtils.getFileExtension(fileName);
        int resId;
        switch (fileExtension.toLowerCase()) {
            case "doc":
            case "docx":
                resId = R.drawable.ic_file_word;
                break;
            case "xls":
            case "xlsx":
                resId = R.drawable.ic_file_excel;
                break;
            case "pdf":
                resId = R.drawable.ic_file_pdf;
                break;
            case "mp3":
                resId = R.drawable.ic_file_music;
                break;
            case "fez":
                resId = R.drawable.ic_file_m2;
                break;
            case "txt":
                resId = R.drawable.ic_file_txt;
                break;
            case "ppt":
            case "pptx":
                resId = R.drawable.ic_file_ppt;
                break;
            default:
                resId = R.drawable.ic_file_other;
                break;
        }
        return resId;
    }


    /**
     * Produces a square placeholder whose side is the constrained height, truncated to int; the
     * width result is ignored.
     */
    public static void setLoadingImageSize(ImageView imageView,float originHeight, float originWidth) {
        Pair<Float, Float> constrainedSize = getConstrainedSize(originHeight, originWidth);
        int height = (int) (float) constrainedSize.first;
        int width = height;
        // A zero height, such as for an image of unknown size, falls back to the default image
        // size dimension on both sides.
        if (height == 0) {
            width = height = imageView.getResources().getDimensionPixelSize(R.dimen.message_default_image_size);
        }
        adjustImageViewSize(imageView, height, width);
    }

    /**
     * Unlike setLoadingImageSize, both constrained sides are used, so the view keeps the image's
     * aspect ratio.
     */
    public static void adjustImageViewSizeWithImageSize(ImageView imageView, float imageHeight, float imageWidth){
        Pair<Float, Float> constrainedSize = getConstrainedSize(imageHeight, imageWidth);
        int height = (int) (float) constrainedSize.first;
        int width = (int) (float) constrainedSize.second;
        // If either side truncates to zero, both are set to the default image size, giving a
        // square.
        if (height == 0 || width == 0) {
            width = height = imageView.getResources().getDimensionPixelSize(R.dimen.message_default_image_size);
        }
        adjustImageViewSize(imageView, height, width);
    }


    /**
     * Existing layout params are edited in place so their subclass and margins are kept; new plain
     * params are made only when the view has none.
     */
    private static void adjustImageViewSize(ImageView imageView, int height, int width) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = height;
            layoutParams.width = width;
        } else {
            layoutParams = new ViewGroup.LayoutParams(width, height);
        }
        imageView.setLayoutParams(layoutParams);
        // The max constants are cast to int, so any fraction is truncated.
        imageView.setMaxHeight((int) Constants.MESSAGE_IMG_MAX_HEIGHT);
        imageView.setMaxWidth((int) Constants.MESSAGE_IMG_MAX_WIDTH);
    }


    /**
     * Returns a pair of (height, width), in that order, which is the reverse of the usual
     * width-by-height order.
     */
    public static Pair<Float, Float> getConstrainedSize(float originHeight, float originWidth) {
        // With a zero side there is no aspect ratio to keep, so both values are returned unchanged
        // and callers treat the zero as "use the default size".
        if (originHeight == 0 || originWidth == 0) {
            return new Pair<>(originHeight, originWidth);
        }
        // Height divided by width; e.g. 2000 high by 1000 wide gives 2.0.
        float aspectRatio = originHeight / originWidth;
        // The minimum is converted from dp to px, while the maximum constants below are compared
        // with the inputs as given.
        float minSize = SizeUtils.dp2px(Constants.MESSAGE_IMG_MIN_HEIGHT);
        if (originHeight > Constants.MESSAGE_IMG_MAX_HEIGHT
                || originWidth > Constants.MESSAGE_IMG_MAX_WIDTH) {
            // First try fitting the width to the maximum. With max width 600 and max height 800, a
            // 300 high by 1200 wide image gives 600 × 0.25 = 150, which fits, so the result is
            // (150, 600).
            float newHeight = Constants.MESSAGE_IMG_MAX_WIDTH * aspectRatio;
            if (newHeight <= Constants.MESSAGE_IMG_MAX_HEIGHT) {
                return new Pair<>(newHeight, Constants.MESSAGE_IMG_MAX_WIDTH);
            }
            // The width-fitted height is too tall, so the height is capped instead. With the same
            // limits, 2000 by 1000 gives 600 × 2 = 1200 > 800, so the result is (800, 800 / 2 =
            // 400).
            return new Pair<>(Constants.MESSAGE_IMG_MAX_HEIGHT, Constants.MESSAGE_IMG_MAX_HEIGHT / aspectRatio);
        }
        // A small image is scaled up so that its height equals the minimum and the ratio is kept;
        // the width is not checked against the maximum here.
        if (originHeight < minSize) {
            return new Pair<>(minSize, minSize / aspectRatio);
        }
        return new Pair<>(originHeight, originWidth);
    }

}
