/*
 * Adds one discovered device to the discovery dialog's list and updates the dialog's views, which
 * Android requires on the main thread, so this runnable has to run there.
 */
package com.tools.tv.remote.samsung;

import java.util.HashMap;

public final class DeviceAddTask implements Runnable {
    public final DiscoveryDialog.DeviceDiscoveryListener owner;
    public final String name;
    public final String ip;

    public DeviceAddTask(DiscoveryDialog.DeviceDiscoveryListener owner, String name, String ip) {
        this.owner = owner;
        this.name = name;
        this.ip = ip;
    }

    @Override
    public final void run() {
        // There is no duplicate check, so a device reported twice is listed twice.
        HashMap<String, String> deviceInfo = new HashMap<>();
        deviceInfo.put("name", name);
        deviceInfo.put("ip", ip);
        DiscoveryDialog.DeviceDiscoveryListener owner1 = owner;
        DiscoveryDialog dialog = owner1.dialog;
        dialog.devices.add(deviceInfo);
        dialog.deviceAdapter.notifyDataSetChanged();
        dialog.swipeRefreshLayout.setRefreshing(false);
        // A null token removes every pending callback and message on that handler, so finding a
        // device cancels the pending timeout.
        dialog.timeoutHandler.removeCallbacksAndMessages(null);
    }
}
