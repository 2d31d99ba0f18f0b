package com.tools.tv.remote.samsung;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b5.c_2;

import e.g_2;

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

import app.remote.control.x;
import app.remote.control.y_2;
import app.remote.control.z_2;

public class DiscoveryDialog extends g_2 {
   public static c_2 webSocketClient;
   public Handler timeoutHandler;
   public DataHolder dataHolder;
   public SharedPreferences preferences;
   public SwipeRefreshLayout swipeRefreshLayout;
   public TextView errorText;
   public androidx.appcompat.app.AlertDialog loadingDialog;
   public final ArrayList<HashMap<String, String>> devices = new ArrayList<>();
   public DeviceAdapter deviceAdapter;
   public DiscoveryDialog dialogInstance;

   public final void connectWebSocket() {
      boolean isOpen = false;

      String webServiceUri;
      try {
         StringBuilder uriBuilder = new StringBuilder();
         uriBuilder.append("wss://");
         uriBuilder.append(this.preferences.getString("Ip", "No"));
         uriBuilder.append(":8002/api/v2/channels/samsung.remote.control?name=U2FtU21hcnQgVFYgUmVtb3Rl&token=");
         uriBuilder.append(this.preferences.getString("Token", "12345678"));
         webServiceUri = uriBuilder.toString();
         StringBuilder message = new StringBuilder();
         message.append("webServiceUri is:");
         message.append(webServiceUri);
         Log.i("WEBSOCKET_Discovery", message.toString());
         webSocketClient = new c_2(new URI(webServiceUri), new c5.b_2()) {
            @Override
            public final void m(Exception error) {
               StringBuilder text = new StringBuilder();
               text.append("Error ");
               text.append(error.getMessage());
               Log.i("Websocket", text.toString());
            }
         };
         if(webSocketClient.q.l == 2) {
            isOpen = true;
         }
      } catch (URISyntaxException e) {
         Log.i("WebSocket got some exception:", e.getMessage());
         return;
      }

      try {
         if(!isOpen && webServiceUri.startsWith("wss")) {
            Log.i("SELF-Signed Conn", "Trying wss conn with Self-Signed Certificate...");
            // The TV presents a self-signed certificate.
            TrustManager[] trustManagers = new TrustManager[]{new TrustAllCertificates()};

            try {
               SSLContext sslContext = SSLContext.getInstance("TLS");
               sslContext.init(null, trustManagers, new SecureRandom());
               SocketFactory socketFactory = sslContext.getSocketFactory();
               Socket socket = socketFactory.createSocket();
               if(webSocketClient.r != null) {
                  throw new IllegalStateException("socket has already been set");
               }

               webSocketClient.r = socket;
               webSocketClient.k();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      } catch (Exception e) {
         Log.i("WebSocket Unreachable", e.getMessage());
      }
   }

   public final void discoverDevices() {
      this.errorText.setVisibility(8);
      this.timeoutHandler = new Handler();
      this.timeoutHandler.postDelayed(new Runnable() {
         @Override
         public final void run() {
            DiscoveryDialog.this.swipeRefreshLayout.setRefreshing(false);
            DiscoveryDialog.this.errorText.setVisibility(0);
         }
      }, 10000L);
      z_2 client = new z_2();
      Observable.create(new y_2(client)).filter(new ConnectionFilter()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
         @Override
         public final void call(Object item) {
            x response = (x)item;
            String server = response.a;
            if(server != null && server.toLowerCase().contains("samsung")) {
               Log.d("yoyo", response.c.get("xml_friendly_name"));
               String name = response.c.get("xml_friendly_name");
               String ip = String.valueOf(response.b.getHost());
               Log.d("ip", ip);
               DeviceAddTask task = new DeviceAddTask(this, name, ip);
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
            DiscoveryDialog.this.devices.clear();
            DiscoveryDialog.this.deviceAdapter.notifyDataSetChanged();
            DiscoveryDialog.this.discoverDevices();
         }
      });
      this.errorText = (TextView)this.findViewById(R.id.discoveryErrorText);
      this.dialogInstance = this;
      RecyclerView recyclerView = (RecyclerView)this.findViewById(R.id.recyclerView);
      recyclerView.setHasFixedSize(true);
      recyclerView.setLayoutManager(new LinearLayoutManager(1));
      this.deviceAdapter = new DiscoveryDialog.DeviceAdapter(this.devices);
      recyclerView.setAdapter(this.deviceAdapter);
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
      this.timeoutHandler.removeCallbacksAndMessages(null);
   }

   @Override
   public final void onStart() {
      super.onStart();
   }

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
         DiscoveryDialog.DeviceAdapter.DeviceViewHolder deviceHolder = (DiscoveryDialog.DeviceAdapter.DeviceViewHolder)holder;
         ArrayList<HashMap<String, String>> items = this.devices;
         String name = items.get(position).get("name");
         deviceHolder.nameText.setText(name);
         String ip = items.get(position).get("ip");
         deviceHolder.ipText.setText(ip);
      }

      @Override
      public final RecyclerView.ViewHolder d(RecyclerView parent) {
         return new DiscoveryDialog.DeviceAdapter.DeviceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_row_item, parent, false));
      }

      public final class DeviceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
         public final TextView ipText;
         public final TextView nameText;

         public DeviceViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.nameText = (TextView)itemView.findViewById(R.id.textView);
            this.ipText = (TextView)itemView.findViewById(R.id.textView_IP);
         }

         @Override
         public final void onClick(View view) {
            RecyclerView owner = this.y;
            int position;
            if(owner == null) {
               position = -1;
            } else {
               position = owner.F(this);
            }

            String ip = DiscoveryDialog.DeviceAdapter.this.devices.get(position).get("ip");
            String name = DiscoveryDialog.DeviceAdapter.this.devices.get(position).get("name");
            SharedPreferences.Editor editor = DiscoveryDialog.this.preferences.edit();
            editor.putString("Ip", ip);
            editor.putString("Dn", name);
            editor.apply();
            DiscoveryDialog.this.connectWebSocket();
            DiscoveryDialog.this.loadingDialog.show();
         }
      }
   }
}
