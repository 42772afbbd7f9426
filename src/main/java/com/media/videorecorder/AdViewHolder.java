/*
 * Holds one grid cell's icon and name views, looked up once when the holder is made so that
 * rebinding the cell reuses them.
 */
package com.media.videorecorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class AdViewHolder extends RecyclerView.ViewHolder {

    ImageView appicon;
    TextView appname;

    public AdViewHolder(View itemView) {
        super(itemView);
        appicon = (ImageView) itemView.findViewById(R.id.appicon);
        appname = (TextView) itemView.findViewById(R.id.appname);
    }
}
