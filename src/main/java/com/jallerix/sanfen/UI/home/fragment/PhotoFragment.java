/*
 * Shows one image of a photo set, scaled to fit inside the view at its own aspect ratio.
 * newInstance stores the URL in the arguments bundle and onCreateView reads it back, so the
 * fragment must be built through newInstance.
 */
package com.jallerix.sanfen.UI.home.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.base.BaseFragment;

/**
 * 图集中的一张图片，按原比例完整显示
 */
public class PhotoFragment extends BaseFragment {
    private static final String PIC_URL = "pic_url";

    /**
     * Keeping the URL in arguments rather than a field lets it survive the fragment being
     * recreated by the system.
     */
    public static Fragment newInstance(String picUrl) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle();
        args.putString(PIC_URL, picUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_photo, container, false);
        ImageView photo = rootView.findViewById(R.id.photo);
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .placeholder(R.drawable.img_default)
                .fallback(R.drawable.img_default)
                .error(R.drawable.img_default);
        // Glide.with(this) ties the load to this fragment's lifecycle; the default drawable covers
        // loading, a null URL and failure alike.
        Glide.with(this).load(getArguments().getString(PIC_URL)).apply(options).into(photo);
        return rootView;
    }
}
