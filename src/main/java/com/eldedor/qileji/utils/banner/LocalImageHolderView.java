/*
 * Banner page for a local image: createView makes one stretched ImageView and UpdateUI sets a
 * drawable resource on it, so createView must run first.
 */
package com.eldedor.qileji.utils.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

/**
 * 本地图片轮播页：一个 ImageView，显示传入的 drawable id，铺满整页。
 */
public class LocalImageHolderView implements Holder<Integer> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Integer data) {
        // data is unboxed here, so a null id throws.
        imageView.setImageResource(data);
    }
}
