/*
 * Screen that finds TVs on the local network and opens the remote-control channel to the one
 * tapped. discoverDevices runs an SSDP search off the main thread and adds matching responders, as
 * name and ip maps, to devices, which DeviceAdapter shows. A 10-second timer then stops the
 * spinner and shows the error text, whether or not anything was found. A row tap saves Ip and Dn,
 * and connectWebSocket opens a wss connection built from Ip and the stored Token. The TV's
 * messages pass through onTvMessage on the UI thread: channel acceptance stores the token, hands
 * the connection to DataHolder and opens WifiMainActivity.
 */
package com.tools.tv.remote.samsung;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import base.ThemedActivity;

import connection.TvConnection;

import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import app.remote.control.SsdpClient;
import app.remote.control.SsdpDiscovery;
import app.remote.control.SsdpResponse;

import org.java_websocket.drafts.Draft_6455;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscoveryDialog extends ThemedActivity {
   /**
    * Static and shared by all instances. Each connectWebSocket call closes and replaces it.
    */
   public static TvConnection webSocketClient;
   public Handler timeoutHandler;
   public DataHolder dataHolder;
   public SharedPreferences preferences;
   public SwipeRefreshLayout swipeRefreshLayout;
   public TextView errorText;
   /**
    * Built once in onCreate, shown on a row tap and dismissed when the TV accepts the channel.
    */
   public androidx.appcompat.app.AlertDialog loadingDialog;
   /**
    * The same list object backs DeviceAdapter, so every change must be followed by a notify call.
    */
   public final ArrayList<HashMap<String, String>> devices = new ArrayList<>();
   public DeviceAdapter deviceAdapter;
   public DiscoveryDialog dialogInstance;

   public final void connectWebSocket() {
      boolean isOpen = false;

      String webServiceUri;
      try {
         StringBuilder uriBuilder = new StringBuilder();
         uriBuilder.append("wss://");
         // "No" is the default when no row was ever tapped. A row tap writes Ip just before
         // calling here.
         uriBuilder.append(this.preferences.getString("Ip", "No"));
         uriBuilder.append(":8002/api/v2/channels/samsung.remote.control?name=U2FtU21hcnQgVFYgUmVtb3Rl&token=");
         // The default token is used until the TV sends one, which onTvMessage saves for later
         // connections.
         uriBuilder.append(this.preferences.getString("Token", "12345678"));
         webServiceUri = uriBuilder.toString();
         StringBuilder message = new StringBuilder();
         message.append("webServiceUri is:");
         message.append(webServiceUri);
         Log.i("WEBSOCKET_Discovery", message.toString());
         // A new tap's channel takes the place of the one before.
         if(webSocketClient != null) {
            webSocketClient.close();
         }
         webSocketClient = new TvConnection(new URI(webServiceUri), new Draft_6455()) {
            @Override
            public final void onError(Exception error) {
               StringBuilder text = new StringBuilder();
               text.append("Error ");
               text.append(error.getMessage());
               Log.i("Websocket", text.toString());
            }

            @Override
            public final void onMessage(final String message) {
               final TvConnection connection = this;
               // Messages arrive on the socket's thread. onTvMessage dismisses a dialog and starts
               // an activity, so it is moved to the UI thread.
               DiscoveryDialog.this.runOnUiThread(new Runnable() {
                  @Override
                  public final void run() {
                     DiscoveryDialog.this.onTvMessage(connection, message);
                  }
               });
            }
         };
         if(webSocketClient.session.state == TvConnection.OPEN) {
            isOpen = true;
         }
      } catch (URISyntaxException e) {
         // A malformed address, from a bad Ip value, ends here without a connection. By then the
         // previous client is already closed.
         Log.i("WebSocket got some exception:", e.getMessage());
         return;
      }

      try {
         // The URI built above always starts with wss, so this branch runs whenever the session is
         // not already open.
         if(!isOpen && webServiceUri.startsWith("wss")) {
            Log.i("SELF-Signed Conn", "Trying wss conn with Self-Signed Certificate...");
            // The TV presents a self-signed certificate.
            TrustManager[] trustManagers = new TrustManager[]{new TrustAllCertificates()};

            try {
               // The TLS context uses TrustAllCertificates. An unconnected socket from its factory
               // is handed to the client before connect.
               SSLContext sslContext = SSLContext.getInstance("TLS");
               sslContext.init(null, trustManagers, new SecureRandom());
               SocketFactory socketFactory = sslContext.getSocketFactory();
               Socket socket = socketFactory.createSocket();
               webSocketClient.setSocket(socket);
               webSocketClient.connect();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      } catch (Exception e) {
         Log.i("WebSocket Unreachable", e.getMessage());
      }
   }

   // The TV's messages: it accepts the channel with a token, then answers the app list and icons.
   public final void onTvMessage(TvConnection connection, String message) {
      try {
         // A message lacking an "event" string or a "data" object throws here and is only logged.
         JSONObject json = new JSONObject(message);
         String event = json.getString("event");
         JSONObject data = json.getJSONObject("data");
         if(event.equals("ms.channel.connect")) {
            // A token is saved only when present, and the next connectWebSocket puts it in the
            // URI.
            if(data.has("token")) {
               this.preferences.edit().putString("Token", data.getString("token")).apply();
            }
            // connection is the same object as webSocketClient, now also reachable by other
            // screens through DataHolder.
            DataHolder.tvConnection = connection;
            this.loadingDialog.dismiss();
            this.startActivity(new Intent(this, WifiMainActivity.class));
         } else if(event.equals("ed.installedApp.get")) {
            // The raw message is stored, replacing any earlier list.
            this.dataHolder.installedApps = message;
         } else if(event.equals("ed.apps.icon")) {
            // Example: "/x/app123/icon.png" splits into "", "x", "app123" and "icon.png", so the
            // id is "app123", the second-to-last segment.
            String[] iconPath = data.getString("iconPath").split("/");
            HashMap<String, String> icon = new HashMap<>();
            icon.put("id", iconPath[iconPath.length - 2]);
            icon.put("data", data.getString("imageBase64"));
            // Icons are appended without checking for an existing id.
            this.dataHolder.appIcons.add(icon);
         }
      } catch (JSONException e) {
         Log.i("Websocket", "Unreadable message " + message);
      }
   }

   public final void discoverDevices() {
      this.errorText.setVisibility(View.GONE);
      // A refresh replaces the search before it, and its pending timeout.
      if(this.timeoutHandler != null) {
         this.timeoutHandler.removeCallbacksAndMessages(null);
      }
      this.timeoutHandler = new Handler();
      // 10000 ms after each search starts, the spinner stops and the error text shows regardless
      // of results.
      this.timeoutHandler.postDelayed(new Runnable() {
         @Override
         public final void run() {
            DiscoveryDialog.this.swipeRefreshLayout.setRefreshing(false);
            DiscoveryDialog.this.errorText.setVisibility(View.VISIBLE);
         }
      }, 10000L);
      SsdpClient client = new SsdpClient();
      // Discovery and ConnectionFilter's description reads run on the IO scheduler. Responses
      // reach call on the main thread.
      Observable.create(new SsdpDiscovery(client)).filter(new ConnectionFilter()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DeviceDiscoveryListener() {
         @Override
         public final void call(Object item) {
            SsdpResponse response = (SsdpResponse)item;
            String server = response.server;
            // Responses with no server header are skipped. The rest are compared in lower case
            // against the text checked here.
            if(server != null && server.toLowerCase().contains("samsung")) {
               Log.d("yoyo", response.headers.get("xml_friendly_name"));
               String name = response.headers.get("xml_friendly_name");
               // The device address is the host part of the response's location URL.
               String ip = String.valueOf(response.location.getHost());
               Log.d("ip", ip);
               DeviceAddTask task = new DeviceAddTask(this, name, ip);
               // This already runs on the main thread, where runOnUiThread executes the task at
               // once.
               DiscoveryDialog.this.runOnUiThread(task);
            }

         }
      });
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_discovery);
      this.dataHolder = (DataHolder)this.getApplication();
      this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
      this.swipeRefreshLayout = (SwipeRefreshLayout)this.findViewById(R.id.swipe_layout);
      this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
         @Override
         public void onRefresh() {
            // The old rows are cleared and the adapter notified before the new search, so stale
            // entries vanish at once.
            DiscoveryDialog.this.devices.clear();
            DiscoveryDialog.this.deviceAdapter.notifyDataSetChanged();
            DiscoveryDialog.this.discoverDevices();
         }
      });
      this.errorText = (TextView)this.findViewById(R.id.discoveryErrorText);
      this.dialogInstance = this;
      RecyclerView recyclerView = (RecyclerView)this.findViewById(R.id.recyclerView);
      recyclerView.setHasFixedSize(true);
      recyclerView.setLayoutManager(new LinearLayoutManager(this));
      this.deviceAdapter = new DiscoveryDialog.DeviceAdapter(this.devices);
      recyclerView.setAdapter(this.deviceAdapter);
      // setRefreshing does not call the refresh listener, so the first search is started directly
      // below.
      this.swipeRefreshLayout.setRefreshing(true);
      this.discoverDevices();
      androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
      View loadingView = this.getLayoutInflater().inflate(R.layout.loading, null);
      builder.setView(loadingView);
      builder.setCancelable(true);
      this.loadingDialog = builder.create();
      ((ImageView)this.findViewById(R.id.BackList)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            DiscoveryDialog.this.finish();
         }
      });
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // Cancels the pending timeout so it does not touch this activity's views after destruction.
      this.timeoutHandler.removeCallbacksAndMessages(null);
   }

   @Override
   public final void onStart() {
      super.onStart();
   }

   // Takes the replies of discoverDevices; DeviceAddTask adds the Samsung ones to dialog's list.
   public abstract class DeviceDiscoveryListener implements Action1 {
      public final DiscoveryDialog dialog = DiscoveryDialog.this;
   }

   /**
    * Binds each devices map to a row. Its holder reacts to taps.
    */
   public final class DeviceAdapter extends RecyclerView.Adapter {
      public final ArrayList<HashMap<String, String>> devices;

      public DeviceAdapter(ArrayList<HashMap<String, String>> devices) {
         this.devices = devices;
      }

      @Override
      public final int getItemCount() {
         return this.devices.size();
      }

      @Override
      public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
         // Every holder comes from onCreateViewHolder below, which builds only DeviceViewHolder,
         // so this cast matches.
         DiscoveryDialog.DeviceAdapter.DeviceViewHolder deviceHolder = (DiscoveryDialog.DeviceAdapter.DeviceViewHolder)holder;
         ArrayList<HashMap<String, String>> items = this.devices;
         String name = items.get(position).get("name");
         deviceHolder.nameText.setText(name);
         String ip = items.get(position).get("ip");
         deviceHolder.ipText.setText(ip);
      }

      @Override
      public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         // RecyclerView attaches the row itself, hence false for attachToRoot.
         return new DiscoveryDialog.DeviceAdapter.DeviceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_row_item, parent, false));
      }

      public final class DeviceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
         public final TextView ipText;
         public final TextView nameText;

         public DeviceViewHolder(View itemView) {
            super(itemView);
            // The holder is its own click listener, and onClick resolves its current position on
            // each tap.
            itemView.setOnClickListener(this);
            this.nameText = (TextView)itemView.findViewById(R.id.textView);
            this.ipText = (TextView)itemView.findViewById(R.id.textView_IP);
         }

         @Override
         public final void onClick(View view) {
            int position = this.getAdapterPosition();

            String ip = DiscoveryDialog.DeviceAdapter.this.devices.get(position).get("ip");
            String name = DiscoveryDialog.DeviceAdapter.this.devices.get(position).get("name");
            SharedPreferences.Editor editor = DiscoveryDialog.this.preferences.edit();
            editor.putString("Ip", ip);
            editor.putString("Dn", name);
            // apply updates the in-memory preferences at once, so connectWebSocket on the next
            // line reads the new Ip.
            editor.apply();
            DiscoveryDialog.this.connectWebSocket();
            // The dialog stays up until onTvMessage dismisses it on channel acceptance. It is
            // cancelable, so the user can back out.
            DiscoveryDialog.this.loadingDialog.show();
         }
      }
   }
}
