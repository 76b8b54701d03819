package tech.fenmeria.atom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.atom.AtomManager2;

/** Refreshes the atom network fields (conn, wifi ids) when connectivity changes. */
public class AtomNetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AtomManager2.getInstance().refreshNetworkState();
    }
}
