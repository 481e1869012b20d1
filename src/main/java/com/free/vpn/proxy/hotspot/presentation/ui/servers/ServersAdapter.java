/*
 * Backs the server list. The first entry is always a synthetic optimal server, followed by
 * whatever addServers appends. Each row is bound by ServerViewHolder, which labels it, checks the
 * selected server, dims country rows for free users and forwards every click to the listener,
 * which decides access.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.servers;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.free.vpn.proxy.hotspot.R;
import com.free.vpn.proxy.hotspot.data.model.Server;
import com.free.vpn.proxy.hotspot.utils.FlagUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ServersAdapter extends RecyclerView.Adapter<ServersAdapter.ServerViewHolder> {

    private List<Server> servers = new ArrayList<>();

    private String selectedCountry;
    private OnServerSelectedListener listener;
    private boolean premium;

    public ServersAdapter(OnServerSelectedListener listener, boolean premium) {
        // Keeps position 0 as the optimal entry, which ListItemDecoration gives the larger spacing
        // below.
        servers.add(new Server(Server.OPTIMAL));

        this.listener = listener;
        this.premium = premium;
    }

    /**
     * addAll appends rather than replaces, and notifyDataSetChanged rebinds every row so the check
     * mark follows the new selection.
     */
    public void addServers(List<Server> servers, String selected) {
        this.servers.addAll(servers);
        this.selectedCountry = selected;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return servers.size();
    }

    @Override
    public ServerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServerViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.server_list_item, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(ServerViewHolder holder, int position) {
        holder.bind(servers.get(position), selectedCountry, premium, listener);
    }

    public interface OnServerSelectedListener {

        void onServerSelected(Server server);
    }

    static class ServerViewHolder extends RecyclerView.ViewHolder {
        private final TextView countryName;
        private final View checkIcon;
        private final ImageView flagIcon;

        ServerViewHolder(View itemView) {
            super(itemView);
            countryName = itemView.findViewById(R.id.country_name);
            checkIcon = itemView.findViewById(R.id.ic_check);
            flagIcon = itemView.findViewById(R.id.ic_country);
        }

        void bind(Server server, String selectedCountry, boolean premium, OnServerSelectedListener listener) {
            // Matches by server name. While selectedCountry is still null after construction,
            // equals returns false and no row is checked.
            checkIcon.setVisibility(server.getName().equals(selectedCountry) ? View.VISIBLE : View.INVISIBLE);

            if (server.isOptimal()) {
                countryName.setText("Optimal server");
                itemView.setAlpha(1.0f);

                itemView.setOnClickListener(view -> {
                    listener.onServerSelected(server);
                });

            } else {
                // A Locale with an empty language and a country code makes getDisplayCountry
                // return the country name in the device's default language; for example, code DE
                // shows as Germany on an English device.
                Locale locale = new Locale("", server.getCountryCode());
                countryName.setText(locale.getDisplayCountry());

                // Dimmed rows stay clickable, so ServerSelectActivity can send free users to the
                // purchase screen.
                itemView.setOnClickListener(view -> {
                    listener.onServerSelected(server);
                });

                if (premium) {
                    itemView.setAlpha(1.0f);
                } else {
                    // 30% opacity marks rows a free user can't select, matching the premium check
                    // in onServerSelected.
                    itemView.setAlpha(0.3f);
                }
            }

            // The flag is also looked up for the optimal entry, using its country code.
            flagIcon.setImageResource(FlagUtils.getFlagResId(flagIcon.getContext(), server.getCountryCode()));
        }
    }


}
