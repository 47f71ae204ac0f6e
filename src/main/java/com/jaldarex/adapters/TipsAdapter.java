/*
 * Lists tip texts, each row with two share icons that send that row's text as plain text.
 * shareText offers the text to any app that accepts a text/plain send intent. shareWhatsapp pins
 * the intent to a single package and shows a short toast when starting it fails. getView binds the
 * row's text and both click listeners, reusing cached child views through a TipsHolder tag.
 */
package com.jaldarex.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldarex.buttworkout.R;

import java.util.ArrayList;

public class TipsAdapter extends BaseAdapter {

	Context context;
	ArrayList<String> texts;

	public TipsAdapter(Context context, ArrayList<String> texts) {

		this.context = context;
		this.texts = texts;
	}

	/**
	 * Because setPackage restricts the intent to one app, startActivity throws when that app is
	 * not installed; the catch turns this into a toast instead of a crash.
	 */
	public void shareWhatsapp(String text) {
		try {
			Intent waIntent = new Intent(Intent.ACTION_SEND);
			waIntent.setType("text/plain");
			waIntent.setPackage("com.whatsapp");
			waIntent.putExtra(Intent.EXTRA_TEXT, text);
			context.startActivity(waIntent);
		} catch (Exception e) {
			Toast.makeText(context, "WhatsApp Not Installed", Toast.LENGTH_SHORT)
					.show();
		}
		}
	
	/**
	 * No package or chooser is set, so the system picks a handler or asks the user to choose one.
	 * A failure only prints the stack trace, and the user sees nothing.
	 */
	public void shareText(String text){
		try{
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_TEXT, text);
			context.startActivity(shareIntent);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
	}

	@Override
	public int getCount() {
		return texts.size();
	}

	@Override
	public Object getItem(int i) {
		return texts.get(i);
	}

	/**
	 * Every position reports id 0, so rows are told apart only by position.
	 */
	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		TipsHolder holder;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		String data;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.view_tips_custom, null);
			holder = new TipsHolder();
			holder.subText = (TextView) convertView
					.findViewById(R.id.tv_list_sub);
			holder.shareTextIcon = (ImageView) convertView
					.findViewById(R.id.imageView_ShareText);
			holder.shareWhatsappIcon = (ImageView) convertView
					.findViewById(R.id.imageView_ShareWhatsapp);
			convertView.setTag(holder);
		} else {
			holder = (TipsHolder) convertView.getTag();
		}
		// Listeners are bound on every call so recycled rows share the tip they currently show
		holder.shareTextIcon.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				shareText(texts.get(position));
			}
		});
		holder.shareWhatsappIcon.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				shareWhatsapp(texts.get(position));
			}
		});
		data = texts.get(position);
		holder.subText.setText(data);
		return convertView;
	}

	public class TipsHolder {
		TextView subText;
		ImageView shareTextIcon;
		ImageView shareWhatsappIcon;
	}
}
