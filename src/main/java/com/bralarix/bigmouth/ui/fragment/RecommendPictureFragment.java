/*
 * Displays one image loaded from the network with two answer buttons. Tapping either button tints
 * it with the theme's warning colour and calls BigmouthApplication's sendBroadUserSelect with
 * true, whichever button was pressed.
 */
package com.bralarix.bigmouth.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendDto;
import com.bralarix.bigmouth.databinding.FragmentRecommendPictureBinding;
import com.bralarix.bigmouth.utils.ThemeUtils;

public class RecommendPictureFragment extends Fragment {

    FragmentRecommendPictureBinding binding;




    /**
     * Reads the item at position, so position must lie within the list; the fragment itself is
     * created without arguments.
     */
    public static RecommendPictureFragment newInstance(SentenceLearningRecommendDto sentenceLearningCos,int position) {

        SentenceLearningCo sentenceLearningCo = sentenceLearningCos.getSentenceLearningCos().get(position);

        return new RecommendPictureFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentRecommendPictureBinding.inflate(inflater,container,false);



        binding.buttonOk.setOnClickListener(v -> {

            onOk();
        });

        binding.buttonError.setOnClickListener(v -> {
            onError();
        });

        // Glide ties the load to this fragment's lifecycle, so the request stops when the fragment
        // goes away.
        Glide.with(this)
                .load("https://www.image-server.example:443/imgs/main_page.png")
                    .into(binding.imageViewNetwork);


        return binding.getRoot();
    }

    private void onOk() {

        // Only the pressed button changes colour while the other keeps its look, and both paths
        // report the same value.
        binding.buttonOk.setBackgroundColor(ThemeUtils.getThemeAttrColor(requireContext(), R.attr.colorWarning));

        onUserSelected();

    }


    private void onError() {

        binding.buttonError.setBackgroundColor(ThemeUtils.getThemeAttrColor(requireContext(), R.attr.colorWarning));

        onUserSelected();

    }

    private void onUserSelected(){

        BigmouthApplication.getInstance().sendBroadUserSelect(true);



    }

}
