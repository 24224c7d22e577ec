/*
 * Maps chat messages to RecyclerView view types and back to holders. Callers register content
 * types with holder classes, layouts and optional payloads for incoming and outgoing messages.
 * getViewType asks the ContentChecker which registered type matches a message, returning the
 * positive value for incoming messages and the negative value for outgoing ones; retrieved
 * messages are handled first. getHolder reverses that mapping by inflating the layout and creating
 * the holder reflectively. bind sets the listener and member count before delegating to onBind.
 * All registration must happen before view types are requested.
 */
package com.ixravel.m2service.client.messageholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixravel.m2service.client.businessObject.Message;
import com.ixravel.m2service.client.entity.content.MessageContent;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class ChatMessageConfig {

    /**
     * Called once per registered type, in registration order, until it returns true.
     */
    public interface ContentChecker {
        boolean hasContentFor(Message message, int type);
    }

    /**
     * Order matters: the first registered type the checker accepts wins, and getHolder also
     * returns the first entry whose absolute type matches.
     */
    private List<ContentTypeConfig> customContentTypes = new ArrayList<>();
    /**
     * A single checker serves all types, and each registration replaces it, so the checker from
     * the last registration decides every match.
     */
    private ContentChecker contentChecker;

    private static class ContentTypeConfig<USER extends IUser> {
        private int type;
        private HolderConfig<USER> incomingConfig;
        private HolderConfig<USER> outgoingConfig;

        private ContentTypeConfig(int type, HolderConfig<USER> incomingConfig,
                                  HolderConfig<USER> outgoingConfig) {
            this.type = type;
            this.incomingConfig = incomingConfig;
            this.outgoingConfig = outgoingConfig;
        }
    }

    /**
     * When the two-argument constructor is used, payload stays null and the holder receives null.
     */
    private class HolderConfig<USER extends IUser> {
        private Class<? extends BaseMessageHolder<? extends USER>> holder;
        private Object payload;
        private int layout;

        HolderConfig(Class<? extends BaseMessageHolder<? extends USER>> holder, int layout) {
            this.holder = holder;
            this.layout = layout;
        }

        HolderConfig(Class<? extends BaseMessageHolder<? extends USER>> holder, int layout, Object payload) {
            this.holder = holder;
            this.layout = layout;
            this.payload = payload;
        }
    }

    /**
     * Uses the same holder class for both directions with separate layouts and no payload, by
     * delegating to the overload that takes two holder classes.
     */
    public <USER extends IUser>
    ChatMessageConfig registerContentType(int type, Class<? extends BaseMessageHolder<USER>> holder,
                                          int layout, int outgoingLayout,
                                          ContentChecker contentChecker) {
        return registerContentType(type, holder, layout, holder, outgoingLayout, contentChecker);
    }

    /**
     * Use this method when you don't want to distinguish incoming and outgoing messages
     * of the same content type.
     */
    public <USER extends IUser>
    ChatMessageConfig registerContentType(int type, Class<? extends BaseMessageHolder<USER>> holder,
                                          int layout, int outgoingLayout,
                                          Object payload,
                                          ContentChecker contentChecker) {
        // The one payload is given to both the incoming and the outgoing holder.
        return registerContentType(type, holder, payload, layout, holder, payload, outgoingLayout, contentChecker);
    }

    /**
     * Use this method when you want to distinguish incoming and outgoing messages
     * of the same content type.
     */
    public <USER extends IUser>
    ChatMessageConfig registerContentType(int type, Class<? extends BaseMessageHolder<USER>> holder,
                                          Object payload, int layout,
                                          Class<? extends BaseMessageHolder<USER>> outgoingHolder,
                                          Object outgoingPayload, int outgoingLayout,
                                          ContentChecker contentChecker) {
        // Type 0 is rejected because the sign of the view type encodes direction, and 0 has no
        // distinct negative.
        if (type == 0) throw new IllegalArgumentException("content type must be greater or less than '0'!");
        // Registering the same type twice adds a second entry that lookups never reach. Types such
        // as 3 and -3 share an absolute value, so they also collide.
        customContentTypes.add(new ContentTypeConfig<>(type,
                new HolderConfig<>(holder, layout, payload),
                new HolderConfig<>(outgoingHolder, outgoingLayout, outgoingPayload)));
        this.contentChecker = contentChecker;
        return this;
    }

    /**
     * Use this method when you want to distinguish incoming and outgoing messages
     * of the same content type.
     */
    public <USER extends IUser>
    ChatMessageConfig registerContentType(int type, Class<? extends BaseMessageHolder<USER>> holder,
                                          int layout,
                                          Class<? extends BaseMessageHolder<USER>> outgoingHolder,
                                          int outgoingLayout,
                                          ContentChecker contentChecker) {
        if (type == 0) throw new IllegalArgumentException("content type must be greater or less than '0'!");
        customContentTypes.add(new ContentTypeConfig<>(type,
                new HolderConfig<>(holder, layout),
                new HolderConfig<>(outgoingHolder, outgoingLayout)));
        this.contentChecker = contentChecker;
        return this;
    }

    public int getViewType(Message message, long currentUserId) {
        // view type of a retrieved message
        if (message.isRetrieved()) {
            // A retrieved message returns this constant regardless of direction; getHolder then
            // picks the incoming or outgoing config according to the constant's sign.
            return MessageContent.MESSAGE_TYPE_RETRIEVED;
        }

        boolean isOut = message.getChatCreatorId() == currentUserId ? true : false;
        int viewType = getContentViewType(message);

        // For example, type 5 from sender 7 gives -5 when the current user is 7 and 5 when it is
        // 8. A type registered as -5 gives the same results because the absolute value is taken
        // first.
        return isOut ? (-1 * Math.abs(viewType)) : Math.abs(viewType);
    }

    public BaseMessageHolder getHolder(ViewGroup parent, int viewType) {
        for (ContentTypeConfig contentTypeConfig : customContentTypes) {
            // Matches on absolute values, then chooses the config by sign: positive means
            // incoming, and zero or negative means outgoing. If no entry matches,
            // IllegalStateException is thrown.
            if (Math.abs(contentTypeConfig.type) == Math.abs(viewType)) {
                if (viewType > 0) {
                    return getHolder(parent, contentTypeConfig.incomingConfig);
                } else {
                    return getHolder(parent, contentTypeConfig.outgoingConfig);
                }
            }
        }
        throw new IllegalStateException("message view type not found,please check MessageHolder");
    }

    @SuppressWarnings("unchecked")
    public void bind(BaseMessageHolder holder, Message message, IUser member, IMessageClickListener clickListener, int projectNum) {
        holder.clickListener = clickListener;
        holder.setProjectNum(projectNum);
        holder.onBind(message, member);
    }

    private int getContentViewType(Message message) {
        // The checker is set only through registration, so using this before any type is
        // registered throws.
        if (contentChecker == null) {
            throw new IllegalArgumentException("ContentChecker cannot be null when using custom content types!");
        }

        for (int i = 0; i < customContentTypes.size(); i++) {
            ContentTypeConfig contentTypeConfig = customContentTypes.get(i);
            if (contentChecker.hasContentFor(message, contentTypeConfig.type)) {
                return contentTypeConfig.type;
            }
        }

        // A message that no registered type accepts throws, so the checker must cover every
        // message that is not retrieved.
        throw new IllegalArgumentException("ContentChecker cannot match the type of message,please check hasContentFor");
    }

    @SuppressWarnings("unchecked")
    private BaseMessageHolder getHolder(ViewGroup parent, HolderConfig config) {
        return getHolder(parent, config.layout, config.holder, config.payload);
    }

    private <HOLDER extends BaseMessageHolder> BaseMessageHolder getHolder(ViewGroup parent,
                                                                           int layout,
                                                                           Class<HOLDER> holderClass,
                                                                           Object payload) {
        // Inflating with attachToRoot false applies the parent's layout params but leaves
        // attaching the view to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        try {
            BaseMessageHolder holder;
            // Tries a (View, Object) constructor first and falls back to (View) if there is none;
            // setAccessible allows non-public constructors. Any failure, including a missing
            // fallback constructor or an exception thrown inside the holder constructor, is
            // wrapped in UnsupportedOperationException.
            try {
                Constructor<HOLDER> constructor =
                        holderClass.getDeclaredConstructor(View.class, Object.class);
                constructor.setAccessible(true);
                holder = constructor.newInstance(view, payload);
            } catch (NoSuchMethodException e) {
                Constructor<HOLDER> constructor =
                        holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                holder = constructor.newInstance(view);
            }

            return holder;
        } catch (Exception e) {
            throw new UnsupportedOperationException("Failed to create the ViewHolder for message.", e);
        }
    }
}
