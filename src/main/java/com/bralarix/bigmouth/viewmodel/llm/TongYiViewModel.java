/*
 * Sends a prompt to TongYiLLM on one background thread and posts the reply text, wrapped in a new
 * Event, to llmEvent for observers of getTongYiEvent. Prompts submitted back to back are answered
 * one at a time, in submission order.
 */
package com.bralarix.bigmouth.viewmodel.llm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralarix.bigmouth.utils.TongYiLLM;
import com.bralarix.bigmouth.viewmodel.Event;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TongYiViewModel extends ViewModel {

    private final MutableLiveData<Event<String>> llmEvent = new MutableLiveData<>();
    private final Executor executor= Executors.newSingleThreadExecutor();

    public void callLLM(String prompt){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // A new TongYiLLM is made for each prompt, so no instance is shared between calls.
                // postValue is used because this runs off the main thread.
                String response = new TongYiLLM().callLLM(prompt, "YOUR_API_KEY");
                llmEvent.postValue(new Event<>(response));
            }
        });
    }

    public MutableLiveData<Event<String>> getTongYiEvent(){
        return llmEvent;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        ((ExecutorService) executor).shutdown();
    }
}
