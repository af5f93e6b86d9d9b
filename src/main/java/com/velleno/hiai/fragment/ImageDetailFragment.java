/*
 * newInstance stores the image address in the fragment arguments, so it survives recreation, and
 * onCreateView reads it back and passes it to the Universal Image Loader singleton.
 */
package com.velleno.hiai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velleno.hiai.R;

/**
 * One page of ImagePagerActivity: a zoomable picture from a URL or a local file path.
 */
public class ImageDetailFragment extends Fragment {
    private static final String ARG_URL = "url";

    public static ImageDetailFragment newInstance(String imageUrl) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_detail_fragment, container, false);
        ImageView image = view.findViewById(R.id.image);
        // The loader fades the picture in itself, so no progress is shown.
        view.findViewById(R.id.loading).setVisibility(View.GONE);
        // With no arguments or no "url" entry, the page stays blank.
        String url = getArguments() == null ? null : getArguments().getString(ARG_URL);
        if (url == null) {
            return view;
        }
        if (url.startsWith("/")) {
            url = "file://" + url;
        }
        ImageLoader.getInstance().displayImage(url, image);
        return view;
    }
}
