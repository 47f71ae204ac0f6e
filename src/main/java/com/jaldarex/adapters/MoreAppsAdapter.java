/*
 * Shows a list of other apps, each with a name, a logo resource and a store key, and opens the
 * store page for the tapped app. The three lists are parallel and read at the same position.
 * getCount uses only the size of names, so links and logos need at least as many entries. Each tap
 * first passes three fixed strings to WorkoutApp's trackEvent and then calls openMarket with that
 * row's key.
 */
package com.jaldarex.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldarex.buttworkout.R;
import com.jaldarex.home.WorkoutApp;

import java.util.ArrayList;
import java.util.List;

public class MoreAppsAdapter extends BaseAdapter {

    Context context;
    List<String> names = new ArrayList<String>();
    List<String> links = new ArrayList<String>();
    List<Integer> logos = new ArrayList<Integer>();

    public MoreAppsAdapter(Context context, List<String> names,
                           List<String> links, List<Integer> logos) {
        this.context = context;
        this.names = names;
        this.links = links;
        this.logos = logos;
    }

    /**
     * Builds a market details URI from the key and starts a view intent for it. If no app can
     * handle the intent or the start fails, the exception is caught and dropped, so the tap does
     * nothing.
     */
    public void openMarket(String key) {
        try {
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + key));
            context.startActivity(myIntent);
        } catch (Exception e) {
        }
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int i) {
        return names.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        final MoreAppsHolder holder;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_moreapps, null);
            holder = new MoreAppsHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_moreapps_name);
            holder.logo = (ImageView) convertView.findViewById(R.id.img_moreapps_logo);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.rl_moreapps);
            convertView.setTag(holder);
        } else {
            holder = (MoreAppsHolder) convertView.getTag();
        }

        holder.name.setText(names.get(position));
        holder.logo.setImageResource(logos.get(position));
        // The listener is set again each time a row is bound, so a recycled row opens the link for
        // the position it now shows, not the one it was first inflated for.
        holder.layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                WorkoutApp.getInstance().trackEvent("Download", "Download Our Apps", "Track event More apps");
                openMarket(links.get(position));
            }
        });

        return convertView;
    }

    public class MoreAppsHolder {

        TextView name;
        ImageView logo;
        RelativeLayout layout;

    }
}
