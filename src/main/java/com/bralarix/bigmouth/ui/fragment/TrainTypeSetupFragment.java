/*
 * Fragment that only inflates FragmentTrainTypeSetupBinding and returns its root. It reads no
 * arguments and attaches no listeners.
 */
package com.bralarix.bigmouth.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bralarix.bigmouth.databinding.FragmentTrainTypeSetupBinding;

/**
 * Setup page shown by SetupDetailActivity for every type other than the recommend type.
 */
public class TrainTypeSetupFragment extends Fragment {

    FragmentTrainTypeSetupBinding binding;

    public static TrainTypeSetupFragment newInstance() {
        return new TrainTypeSetupFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToParent is false because the FragmentManager adds the returned view to container
        // itself; attaching it here as well would make that later add fail.
        binding = FragmentTrainTypeSetupBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }
}
