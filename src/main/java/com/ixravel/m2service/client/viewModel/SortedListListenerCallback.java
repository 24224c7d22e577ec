/*
 * A SortedList callback that passes each insert, remove, move and change event to every registered
 * listener in registration order. Comparison and equality are still left to concrete subclasses,
 * so one sorted list can drive several adapters or observers.
 */
package com.ixravel.m2service.client.viewModel;

import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.SortedList;

import java.util.LinkedList;
import java.util.List;

public abstract class SortedListListenerCallback<T> extends SortedList.Callback<T> {

    private List<Listener> listeners = new LinkedList<>();

    public List<Listener> getListeners(){
        return listeners;
    }

    /**
     * Duplicate registration is ignored, as judged by the listener's equals, so each listener gets
     * each event only once.
     */
    public void registerListener(Listener listener){
        if(!listeners.contains(listener)){
            listeners.add(listener);
        }
    }

    /**
     * Removing a listener that was never registered does nothing.
     */
    public void unregisterListener(Listener listener){
        listeners.remove(listener);
    }

    /**
     * Listeners should not register or unregister while a dispatch is running, because each loop
     * iterates this same list directly.
     */
    @Override
    public void onInserted(int position, int count) {
        for(Listener listener: listeners){
            listener.onInserted(position, count);
        }
    }

    @Override
    public void onRemoved(int position, int count) {
        for(Listener listener: listeners){
            listener.onRemoved(position, count);
        }
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        for(Listener listener: listeners){
            listener.onMoved(fromPosition, toPosition);
        }
    }

    @Override
    public void onChanged(int position, int count) {
        for(Listener listener: listeners){
            listener.onChanged(position, count);
        }
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        for(Listener listener: listeners){
            listener.onChanged(position, count, payload);
        }
    }

    /**
     * ListUpdateCallback declares only the payload form of onChanged, so this interface adds the
     * two-argument form that the callback forwards.
     */
    public interface Listener extends ListUpdateCallback{
        void onChanged(int position, int count);
    }

}
