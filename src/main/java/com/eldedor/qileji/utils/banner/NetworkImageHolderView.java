/*
 * Banner page for a remote image: createView makes the ImageView, stretched to fill the page, and
 * UpdateUI has Glide load the given address into it.
 */
package com.eldedor.qileji.utils.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

/**
 * 网络图片轮播页：一个 ImageView，用 Glide 加载传入的图片地址，铺满整页。
 */
public class NetworkImageHolderView implements Holder<String> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // Needs createView to have run first, since imageView is set only there.
        Glide.with(context).load(data).into(imageView);
    }
}
