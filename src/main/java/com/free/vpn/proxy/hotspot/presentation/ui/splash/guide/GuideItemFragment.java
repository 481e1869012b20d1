/*
 * Shows one guide page, a text and an image. newInstance stores both in the arguments bundle,
 * onCreate copies them into fields, and onViewCreated finds the views and fills them. Keeping the
 * values in the arguments lets a fragment that Android recreates read them again.
 */
package com.free.vpn.proxy.hotspot.presentation.ui.splash.guide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.free.vpn.proxy.hotspot.R;

public class GuideItemFragment extends Fragment {

    private static final String ARG_TITLE = "arg_title";
    private static final String ARG_IMAGE_RESOURCE_ID = "arg_image_resource_id";

    private String title = "";
    /**
     * These defaults stay in place only when the fragment was created without arguments.
     */
    private int imageResourceId = -1;

    private TextView descriptionView;
    private ImageView imageView;

    public static Fragment newInstance(String title, int imageResourceId) {
        GuideItemFragment fragment = new GuideItemFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putInt(ARG_IMAGE_RESOURCE_ID, imageResourceId);
        fragment.setArguments(args);
        return fragment;
    }

    private void updateViews() {
        descriptionView.setText(title);
        imageView.setImageResource(imageResourceId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getString returns null if the key is absent, which replaces the empty default.
            title = bundle.getString(ARG_TITLE);
            imageResourceId = bundle.getInt(ARG_IMAGE_RESOURCE_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.splash_giude_page_item, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        descriptionView = view.findViewById(R.id.description);
        imageView = view.findViewById(R.id.image);
        // The views exist only from this point on, so updateViews must not be called earlier, for
        // example from onCreate.
        updateViews();
    }

}
