/*
 * Loads a URL into an ImageView with Glide, caching both the source and the resized image on disk.
 */
package com.dortaria.app.ui.commom;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dortaria.app.R;

public class ImgLoadUtil {
    public static void loadDataBallImg(Context context, String url, ImageView view) {
        load(context, url, view, R.mipmap.ic_team_pic);
    }

    public static void loadNewsImg(Context context, String url, ImageView view) {
        load(context, url, view, R.mipmap.ic_default_img);
    }

    private static void load(Context context, String url, ImageView view, int placeholder) {
        // The same drawable serves as placeholder and error image, so a failed load leaves the
        // default picture showing.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholder).error(placeholder).into(view);
    }
}
