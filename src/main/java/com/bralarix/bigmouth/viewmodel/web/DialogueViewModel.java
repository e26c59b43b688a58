/*
 * Fetches either a narrative or a dialogue for a sentence id from the server and publishes each
 * result wrapped in an Event on the main thread. Both requests share one single-thread executor,
 * so they finish in the order they were queued. queryNarrative reports failures as Toasts, while
 * queryDialogue drops null bodies and IO errors without any message.
 */
package com.bralarix.bigmouth.viewmodel.web;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.dialogue.DialogueClient;
import com.bralarix.bigmouth.client.bigmouth.webserver.dialogue.dto.DialogueDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.dialogue.dto.NarrativeDto;
import com.bralarix.bigmouth.utils.response.SingleResponse;
import com.bralarix.bigmouth.viewmodel.Event;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DialogueViewModel extends ViewModel {
    private MutableLiveData<Event<NarrativeDto>> narrativeDtoMutableLiveData = new MutableLiveData<>();

    private MutableLiveData<Event<DialogueDto>> dialogueDtoMutableLiveData = new MutableLiveData<>();

    /**
     * Shared by both queries, so a slow narrative request delays a dialogue request queued after
     * it.
     */
    private final Executor executor= Executors.newSingleThreadExecutor();
    DialogueClient dialogueClient = BigmouthServerRetrofit.buildRetrofit().create(DialogueClient.class);

    public void queryNarrative(String sentenceId){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try{
                    SingleResponse<NarrativeDto> response = dialogueClient.queryNarrative(sentenceId).execute().body();
                    // The Event wraps whatever getData returns, including null when the reply
                    // carries no data.
                    NarrativeDto narrativeDto = response.getData();
                    //任务放入到主线程执行
                    new Handler(Looper.getMainLooper()).post(()->{
                        // getData already ran on the worker thread, so the catches below cover it.
                        narrativeDtoMutableLiveData.setValue(new Event<>(narrativeDto));
                    });
                }catch (SocketTimeoutException e){
                    new Handler(Looper.getMainLooper()).post(()->{
                        Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(),
                                "网络情况不佳，请求超时:"+e.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    });
                } catch (IOException e) {
                    new Handler(Looper.getMainLooper()).post(()->{
                        Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(),
                                "网络异常:"+e.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    });
                }catch (Exception e){
                    new Handler(Looper.getMainLooper()).post(()->{
                        Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(),
                                "其他异常:"+e.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    });
                }

            }
        });
    }

    /**
     * posNum is forwarded to the server unchanged alongside sentenceId; no range check is made
     * here.
     */
    public void queryDialogue(String sentenceId,int posNum){
         executor.execute(new Runnable() {
             @Override
             public void run() {
                 try{
                     SingleResponse<DialogueDto> dialogueDtoSingleResponse = dialogueClient.queryDialogue(sentenceId, posNum).execute().body();
                     // A null body, which Retrofit returns for an unsuccessful HTTP status, ends
                     // the task with no Toast and no LiveData update.
                     if (dialogueDtoSingleResponse == null) {
                         return;
                     }
                     //任务放入到主线程执行
                     new Handler(Looper.getMainLooper()).post(()->{
                         // getData runs on the main thread, outside this try block.
                         dialogueDtoMutableLiveData.setValue(new Event<>(dialogueDtoSingleResponse.getData()));
                     });
                 }catch (IOException e){
                     //网络异常时忽略
                 }
             }
         });
    }

    /**
     * Both getters return the mutable holders themselves.
     */
    public MutableLiveData<Event<DialogueDto>> getDialogueDtoMutableLiveData() {
        return dialogueDtoMutableLiveData;
    }

    public MutableLiveData<Event<NarrativeDto>> getNarrativeDtoMutableLiveData() {
        return narrativeDtoMutableLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        ((ExecutorService) executor).shutdown();
    }

}
