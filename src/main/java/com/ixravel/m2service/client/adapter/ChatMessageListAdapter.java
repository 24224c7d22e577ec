package com.ixravel.m2service.client.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.m2service.client.businessObject.Message;
import com.ixravel.m2service.client.businessObject.ProjectMember;
import com.ixravel.m2service.client.messageholder.BaseMessageHolder;
import com.ixravel.m2service.client.messageholder.ChatMessageConfig;
import com.ixravel.m2service.client.messageholder.IMessageClickListener;
import com.ixravel.m2service.client.viewModel.ChatMessageViewModel;
import com.ixravel.m2service.client.widget.SortedListAdapterListener;

import java.util.List;

/**
 * Chat rows of a project, oldest first, from the view model's sorted message list. The config
 * picks the holder and layout for each message by its content type and by whether the current
 * user sent it, and binds the holder with the message's sender among the project members.
 */
public class ChatMessageListAdapter extends RecyclerView.Adapter<BaseMessageHolder> {

    private final long userId;
    private final ChatMessageConfig config;
    private final IMessageClickListener<ProjectMember> clickListener;
    private List<ProjectMember> members;

    private ChatMessageViewModel viewModel;
    private final SortedListAdapterListener adapterListener = new SortedListAdapterListener(this);

    /**
     * @param userId        id of the current user; that user's messages are outgoing rows
     * @param config        holders and layouts by content type
     * @param clickListener receives the clicks of every row
     * @param members       project members, among whom each message's sender is looked up
     */
    public ChatMessageListAdapter(long userId, ChatMessageConfig config,
                                  IMessageClickListener<ProjectMember> clickListener, List<ProjectMember> members) {
        this.userId = userId;
        this.config = config;
        this.clickListener = clickListener;
        this.members = members;
    }

    /**
     * Shows the view model's messages and follows their changes until unbind.
     */
    public void bind(ChatMessageViewModel viewModel) {
        this.viewModel = viewModel;
        viewModel.registerAdapterListener(adapterListener);
        notifyDataSetChanged();
    }

    public void unbind(ChatMessageViewModel viewModel) {
        viewModel.unregisterAdapterListener(adapterListener);
        this.viewModel = null;
        notifyDataSetChanged();
    }

    /**
     * Replaces the members that senders are looked up in, e.g. after members joined the project.
     */
    public void setMembers(List<ProjectMember> members) {
        this.members = members;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return config.getViewType(getItem(position), userId);
    }

    @NonNull
    @Override
    public BaseMessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return config.getHolder(parent, viewType);
    }

    /**
     * The member count of the project goes to the holder too; holders show group read status
     * only when it is above 1.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseMessageHolder holder, int position) {
        Message message = getItem(position);
        config.bind(holder, message, findMember(message.getChatCreatorId()), clickListener,
                viewModel.getProjectMemberNum());
    }

    @Override
    public int getItemCount() {
        return viewModel == null ? 0 : viewModel.getItems().size();
    }

    private Message getItem(int position) {
        return viewModel.getItems().get(position);
    }

    /**
     * Returns null when the sender is not among the members.
     */
    private ProjectMember findMember(long chatUserId) {
        if (members == null) {
            return null;
        }
        for (ProjectMember member : members) {
            if (member.getChatUserId() == chatUserId) {
                return member;
            }
        }
        return null;
    }
}
