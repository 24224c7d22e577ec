/*
 * Reacts to connectivity broadcasts by updating the shared SignalRCoordinator. It records whether
 * the active network is connected and, when it is, asks the coordinator to start. On a lost
 * connection it only clears the flag and does not stop the coordinator.
 */
package com.ixravel.m2service.client.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.blankj.utilcode.util.LogUtils;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.signalR.SignalRCoordinator;

public class NetworkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Without a ConnectivityManager the broadcast is dropped, and the coordinator's flag keeps
        // its previous value.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm == null) {
            return;
        }

        SignalRCoordinator coordinator = AppContext.getInstance().getSignalRCoordinator();
        NetworkInfo info = cm.getActiveNetworkInfo();
        // An active network that is connected counts as connected, whether or not it reaches the server.
        // start(false) runs on every such broadcast, including repeats.
        if(info != null && info.isConnected()) {
            LogUtils.d("signalR network", "connected");
            // The flag is set before start is called, so any check of it inside start already
            // reads true.
            coordinator.setNetworkConnected(true);
            coordinator.start(false);
        } else {
            LogUtils.d("signalR network", "disconnected");
            coordinator.setNetworkConnected(false);
        }
    }
}
