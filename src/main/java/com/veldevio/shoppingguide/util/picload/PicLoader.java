package com.veldevio.shoppingguide.util.picload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app753694.R;

public class PicLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.drawable.shape_goods_pic_placeholder)
                .error(R.drawable.shape_goods_pic_placeholder).into(imageView);
    }
}
