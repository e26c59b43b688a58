/*
 * Lets the user pick a language level from a spinner and saves it as a recommend rule. On first
 * creation it asks RecommendRuleViewModel for rules with the argument "0", and when rules arrive
 * it selects the first rule's level in the spinner. Save sends a new rule built from the spinner's
 * selection, and the ViewModel's save-end event finishes the host activity. The test button opens
 * LevelTestActivity without reading a result.
 */
package com.bralarix.bigmouth.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.client.bigmouth.webserver.recommend.dto.RecommendRuleDto;
import com.bralarix.bigmouth.databinding.FragmentRecommendRuleSetupBinding;
import com.bralarix.bigmouth.ui.activity.listeningtraning.LevelTestActivity;
import com.bralarix.bigmouth.viewmodel.Event;
import com.bralarix.bigmouth.viewmodel.web.RecommendRuleViewModel;

import java.util.List;

public class RecommendRuleSetupFragment extends Fragment {


    FragmentRecommendRuleSetupBinding binding;
    RecommendRuleViewModel recommendRuleViewModel;

    ArrayAdapter<String> adapterLevel;




    public static RecommendRuleSetupFragment newInstance() {
        return new RecommendRuleSetupFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        recommendRuleViewModel = new ViewModelProvider(this).get(RecommendRuleViewModel.class);
    }

    /**
     * The spinner entries; a stored level outside this list can't be selected, so the spinner
     * keeps its current choice.
     */
    String[] itemLevels = {"A1","A2","B1","B2","C1"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        binding = FragmentRecommendRuleSetupBinding.inflate(inflater,container,false);


        //Level
        adapterLevel = new ArrayAdapter<String>(getContext(),R.layout.spinner_selected_item,itemLevels);
        adapterLevel.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        binding.spinnerLevel.setAdapter(adapterLevel);

        recommendRuleViewModel.getRecommendRules().observe(getViewLifecycleOwner(), new Observer<Event<List<RecommendRuleDto>>>() {
            @Override
            public void onChanged(Event<List<RecommendRuleDto>> listEvent) {

                // The content is taken through getContentIfNotHandled; a null or empty list leaves
                // the spinner unchanged.
                List<RecommendRuleDto> recommendRuleDtos = listEvent.getContentIfNotHandled();

                if(recommendRuleDtos != null && recommendRuleDtos.size() > 0){

                    RecommendRuleDto recommendRuleDto = recommendRuleDtos.get(0);



                    // Only the first rule is used. Type "1" selects its stored level, for example
                    // "B1" at position 2; any other type falls back to A1 at position 0.
                    if(recommendRuleDto.getRecommendRuleType().equals("1")){

                        int position = adapterLevel.getPosition(recommendRuleDto.getLevel());
                        // getPosition returns -1 for a level not in itemLevels, and that case is
                        // skipped.
                        if(position >= 0){
                            binding.spinnerLevel.setSelection(position);
                        }

                    }else{
                        int position = adapterLevel.getPosition("A1");
                        if(position >= 0){
                            binding.spinnerLevel.setSelection(position);
                        }
                    }

                }

            }
        });

        recommendRuleViewModel.getSaveEndEvent().observe(getViewLifecycleOwner(), event -> {
            Boolean pressButtonStart = event.getContentIfNotHandled();

            // Only a true value finishes the activity; a false or already-handled event leaves the
            // screen open.
            if(pressButtonStart != null && pressButtonStart){
                getActivity().finish();
            }
        });

        binding.buttonTest.setOnClickListener(v -> {
            onTestLevel();
        });

        binding.buttonSave.setOnClickListener(v -> {
            save();
        });

        // Queried only on first creation; after recreation the fragment-scoped ViewModel is reused
        // and no new query is made.
        if(savedInstanceState == null) {
            recommendRuleViewModel.queryRecommendRule("0");
        }


        return binding.getRoot();
    }


    private void save() {

        // Built with book id "0" and type "1", matching the query argument and the type the
        // observer reads as a stored level.
        RecommendRuleDto recommendRuleDto = new RecommendRuleDto();
        recommendRuleDto.setBookId("0");



        recommendRuleDto.setRecommendRuleType("1");
        // getSelectedItem needs the spinner to have a selection; with the fixed five-entry adapter
        // the spinner starts on the first entry.
        recommendRuleDto.setLevel(binding.spinnerLevel.getSelectedItem().toString());




        recommendRuleViewModel.setRecommendRule(recommendRuleDto);
    }

    private void onTestLevel() {

        Intent intent = new Intent(getActivity(),LevelTestActivity.class);

        startActivity(intent);

    }

}
